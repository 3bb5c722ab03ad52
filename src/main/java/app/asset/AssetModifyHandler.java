/*
 * Callback for a modify event. It replaces the owner's asset with the resolved data, rebuilds the
 * decorations through refresh, and reports the owner as changed.
 */
package app.asset;

class AssetModifyHandler implements ResultCallback {

    final RegistrationFanout callback;
    
    final CollectionAssetNode owner;
    
    AssetModifyHandler(CollectionAssetNode owner, RegistrationFanout callback) {
        this.owner = owner;
        this.callback = callback;
    }
    
    public void onRefresh(AssetData dasset) {
        this.owner.asset = new AssetInfo2(dasset);
        if (this.owner.nodes != null) {
            this.owner.nodes.clear();
            // lockNode is reset together with the list; otherwise addLockNode would see the old
            // badge and skip adding a new one.
            this.owner.lockNode = null;
        }
        this.owner.refresh(this.owner.asset, owner.callback);
        this.callback.onChanged(this.owner);
    }

    @Override
    public void accept(Object result) {
        this.onRefresh((AssetData)result);
    }
}
