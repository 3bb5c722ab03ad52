package app.asset;

/**
 * Callback invoked once the collection of the target namespace has been checked.
 */
class AssetCheckCallback implements ResultCallback {

    final Namespace namespace;
    final NodeProviderConsumer callback;
    final AssetImportDialog owner;

    /**
     * Constructor.
     * @param namespace The namespace being checked.
     * @param callback A callback to the main dialog.
     */
    AssetCheckCallback(AssetImportDialog owner, Namespace namespace, NodeProviderConsumer callback) {
        this.owner = owner;
        this.namespace = namespace;
        this.callback = callback;
    }

    public void onChecked(CollectionSpec collection) {

        // get the data model of the collection.
        AssetModelRef assetModel = collection.getModel();

        // if no model is specified, we can skip to the upload stage.
        if (assetModel == null) {
            // Without a data model there is no entity to choose, so null is passed as the entity.
            owner.startUpload(null, namespace, callback);
            return;
        }

        // resolve the model then display the form listing the root entities.
        assetModel.resolve(new AssetModelCallback(this, collection));
    }

    /**
     * Part of the ResultCallback interface.
     * @param result The checked collection.
     */
    @Override
    public void accept(Object result) {
        onChecked((CollectionSpec) result);
    }
}
