/*
 * Receives the resolved collection asset for the create dialog and continues through
 * runCheckCreate with that asset's namespace.
 */
package app.asset;

class CollectionSelectCallback implements ResultCallback
{
    final AssetCreateDialog owner;
    final NodeProviderConsumer r;

    CollectionSelectCallback(AssetCreateDialog parent,NodeProviderConsumer callback) {
        owner = parent;
        r = callback;
    }

    public void onAsset(AssetData a) {
        owner.runCheckCreate(a.getNamespace(),r);
    }
    
    @Override
    public void accept(Object o)
    {
        onAsset((AssetData)o);
    }
}
