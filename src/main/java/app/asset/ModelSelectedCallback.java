package app.asset;

/**
 * Handles the close of the entity selection dialog. On confirm, it passes the selected entity and
 * the consumer to the dialog's selectEntity; otherwise nothing happens, so no form reaches the
 * consumer.
 */
class ModelSelectedCallback implements ResultCallback2 {
    final EntitySelectionForm2 selector;
    final NodeProviderConsumer callback;
    final SubCollectionAssetDialog owner;

    ModelSelectedCallback(SubCollectionAssetDialog dialog, EntitySelectionForm2 selector,
            NodeProviderConsumer consumer) {
        this.owner = dialog;
        this.selector = selector;
        this.callback = consumer;
    }

    @Override
    public void onResult(boolean ok) {
        if (ok) {
            owner.selectEntity(selector.getSelectedEntity(), callback);
        }
    }
}
