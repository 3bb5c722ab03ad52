/*
 * Finishes onRootAdded when the added collection asset had to be fetched first. Non-null asset
 * data becomes a CollectionAssetNode under the owner and is reported through the fanout. Null data
 * adds nothing.
 */
package app.asset;

class ChildLookupCallback implements ResultCallback {
   final NamespaceCollection owner;
   final RegistrationFanout fanout;
   final NamespaceCollection node;
   ChildLookupCallback(NamespaceCollection owner, RegistrationFanout fanout, NamespaceCollection node) {
      this.owner = owner;
      this.fanout = fanout;
      this.node = node;
   }
   public void accept(AssetData ad) {
      if(ad != null){
         AssetInfo2 ai = new AssetInfo2(ad);
         this.fanout.onChildAdded(this.node, new CollectionAssetNode(this.owner, ai, this.owner.leaf, this.owner.callback), -1);
      }
   }
   @Override
   public void accept(Object o) {
      this.accept((AssetData)o);
   }
}
