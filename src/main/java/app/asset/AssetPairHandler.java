/*
 * Runs once both assets of a create, undestroy or collection-add event are resolved. It updates
 * the owner's children state from the first asset and reports the second as a new child.
 */
package app.asset;

import java.util.List;

class AssetPairHandler implements ListResultListener2 {

    final RegistrationFanout callback;

    final CollectionAssetNode owner;
    
    AssetPairHandler(CollectionAssetNode owner, RegistrationFanout callback) {
        this.owner = owner;
        this.callback = callback;
    }
    
    @Override
    public void onItems(List items) {
        // Needs at least two items: item 0 is the owning collection and item 1 is the added child.
        AssetData dexisting = (AssetData)items.get(0);
        AssetInfo2 existing = new AssetInfo2(dexisting);
        this.owner.childrenState = existing.getLeafState().negative();
    
        AssetData drenamed = (AssetData)items.get(1);
        AssetInfo2 renamed = new AssetInfo2(drenamed);
        // The child takes the owner as its parent, along with the owner's leaf flag and listener.
        CollectionAssetNode node = new CollectionAssetNode(this.owner, renamed, this.owner.leaf, this.owner.callback);
        this.callback.onChildAdded(this.owner, node, -1);
    }
}
