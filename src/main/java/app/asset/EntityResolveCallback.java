package app.asset;

/**
 * Callback after the collection has been loaded (used by createDialog).
 * <p>
 * If a model is present, it continues loading, otherwise runs on a null entity directly.
 */
class EntityResolveCallback implements ResultCallback
{
    final AssetCreateDialog owner;
    final NodeProviderConsumer r;

    EntityResolveCallback(AssetCreateDialog parent, NodeProviderConsumer callback) {
        owner = parent;
        r = callback;
    }

    /**
     * A collection without a model reference skips entity selection and continues with a null
     * entity.
     */
    public void onModelReady(CollectionSpec c) {
        AssetModelRef model = c.getModel();

        if(model==null) {
            owner.runOnEntity(null,r);
        }
        else {
            model.resolve(new ModelLoadCallback(EntityResolveCallback.this,c));
        }
    }
    
    @Override
    public void accept(Object o)
    {
        onModelReady((CollectionSpec)o);
    }
}
