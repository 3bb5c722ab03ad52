/*
 * Receives the loaded metadata form set and passes a CollectionEditor2 for the chosen entity,
 * which may be null, to the consumer.
 */
package app.asset;

class SubCollectionCreatedCallback implements ResultListener {
    final NodeProviderConsumer callback;
    final ModelEntity entity;
    final SubCollectionAssetDialog owner;

    SubCollectionCreatedCallback(SubCollectionAssetDialog dialog, NodeProviderConsumer consumer,
            ModelEntity entity) {
        this.owner = dialog;
        this.callback = consumer;
        this.entity = entity;
    }

    public void onModelChosen(MetadataFormSet model) {
        // Storing the set on the dialog lets its getWidth and getHeight return the larger size
        // when the set has forms.
        owner.dataModel = model;
        callback.accept(new CollectionEditor2(owner.collection, null, entity, model));
    }

    @Override
    public void onResult(Object model) {
        onModelChosen((MetadataFormSet)model);
    }
}
