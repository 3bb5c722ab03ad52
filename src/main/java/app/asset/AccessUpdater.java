package app.asset;

/**
 * Refreshes only the owner's children state; the lock badge is left as it is.
 */
class AccessUpdater implements ResultCallback {

    final CollectionAssetNode owner;
    
    AccessUpdater(CollectionAssetNode owner) {
        this.owner = owner;
    }
    
    public void onAcl(AssetData dasset) {
        CollectionAsset info = new AssetInfo2(dasset);
        this.owner.childrenState = info.getLeafState().negative();
    }

    @Override
    public void accept(Object result) {
        this.onAcl((AssetData)result);
    }
}
