/*
 * Receives the resolved collection spec for SubCollectionAssetDialog. Without a model reference,
 * it goes straight to selectEntity with no entity. Otherwise it resolves the model and hands off
 * to ModelResolvedCallback, which reads this object's owner and consumer.
 */
package app.asset;

class EntityResolveCallback2 implements ResultCallback {
    final NodeProviderConsumer consumer;
    final SubCollectionAssetDialog owner;

    EntityResolveCallback2(SubCollectionAssetDialog dialog, NodeProviderConsumer consumer) {
        this.owner = dialog;
        this.consumer = consumer;
    }

    public void onEntityResolved(CollectionSpec baseColl) {
        AssetModelRef modelRef = baseColl.getModel();
        if (modelRef == null) {
            owner.selectEntity(null, consumer);
            return;
        }
        modelRef.resolve(new ModelResolvedCallback(this, baseColl));
    }

    @Override
    public void accept(Object baseColl) {
        onEntityResolved((CollectionSpec)baseColl);
    }
}
