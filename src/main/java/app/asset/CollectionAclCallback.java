/*
 * Applies a fetched spec's ACL and visibility flags to a RootCollection's overlays. The listener
 * is passed on, so it hears about the root on each call. A null spec changes nothing.
 */
package app.asset;

import arc.mf.client.util.Fuzzy;

class CollectionAclCallback implements ResultCallback {
   final CollectionListener listener;
   final RootCollection owner;
   CollectionAclCallback(RootCollection owner, CollectionListener listener) {
      this.owner = owner;
      this.listener = listener;
   }
   public void accept(CollectionSpec sp) {
      if(sp!=null){
         this.owner.applyAcl(sp.hasAcl() ? Fuzzy.YES : Fuzzy.NO, listener);
         this.owner.applyVisibility(sp.hasVisibleTo(), listener);
      }
   }
   @Override
   public void accept(Object o) {
      this.accept((CollectionSpec)o);
   }
}
