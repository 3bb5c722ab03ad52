/*
 * Callback for a rename event. It swaps in the resolved asset data and reports the owner as
 * changed; the decorations and the key stay as they are.
 */
package app.asset;

class AssetRenameHandler implements ResultCallback {

    final RegistrationFanout callback;

    final CollectionAssetNode owner;
    
    AssetRenameHandler(CollectionAssetNode owner, RegistrationFanout callback) {
        this.owner = owner;
        this.callback = callback;
    }
    
    public void onAssetUpdated(AssetData dasset) {
        this.owner.asset = new AssetInfo2(dasset);
        this.callback.onChanged(this.owner);
    }

    @Override
    public void accept(Object result) {
        this.onAssetUpdated((AssetData)result);
    }
}
