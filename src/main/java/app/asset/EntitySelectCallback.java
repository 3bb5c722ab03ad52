package app.asset;

/**
 * Callback invoked when the user selects an entity.
 */
class EntitySelectCallback implements ResultCallback2 {

    final EntitySelectionForm selection;
    final NodeProviderConsumer callback;
    final AssetImportDialog owner;

    /**
     * Constructor.
     * @param selection The selection form used by the user to select an entity.
     * @param callback A callback to the owning dialog.
     */
    EntitySelectCallback(AssetImportDialog owner, EntitySelectionForm selection, NodeProviderConsumer callback) {
        this.owner = owner;
        this.selection = selection;
        this.callback = callback;
    }

    @Override
    public void onResult(boolean confirmed) {

        if (confirmed) {
            // Cancelling does nothing, and the consumer is never called.
            owner.startUpload(selection.getEntity(), null, callback);
        }
    }
}
