package app.asset;

/** Forwards changes of a type set via {@link ElementDefinition#setType(DataType)}. */
class ReplacedTypeListener implements TypeListener {

    final ElementDefinition definition;

    ReplacedTypeListener(ElementDefinition definition) {
        this.definition = definition;
    }

    @Override
    public void onTypeChanged(DataType type) {
        // Same forwarding, for a type installed by setType.
        definition.notifyChanged();
    }
}
