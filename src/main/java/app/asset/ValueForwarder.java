/*
 * Settles the metadata future of an AssetResolver with the document loader that the load reports.
 */
package app.asset;

class ValueForwarder implements LoadCallback {
    final AssetResolver parent;
    private final ValueFuture docFuture;

    ValueForwarder(AssetResolver parent, ValueFuture docFuture) {
        this.parent = parent;
        this.docFuture = docFuture;
    }

    @Override
    public void onLoaded(DocumentLoader loader) {
        docFuture.setValue(loader);
    }
}
