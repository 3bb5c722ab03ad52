package app.asset;

/** Forwards changes of a type taken over by the copy constructor. */
class CopiedTypeListener implements TypeListener {

    final ElementDefinition definition;

    CopiedTypeListener(ElementDefinition definition) {
        this.definition = definition;
    }

    @Override
    public void onTypeChanged(DataType type) {
        // Same forwarding, for a type taken over from a copied definition.
        definition.notifyChanged();
    }
}
