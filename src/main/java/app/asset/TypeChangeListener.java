package app.asset;

/** Forwards changes of the type read from the configuration. */
class TypeChangeListener implements TypeListener {

    final ElementDefinition definition;

    TypeChangeListener(ElementDefinition definition) {
        this.definition = definition;
    }

    @Override
    public void onTypeChanged(DataType type) {
        // Any change to the type counts as a change to the definition.
        definition.notifyChanged();
    }
}
