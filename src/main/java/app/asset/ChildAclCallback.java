package app.asset;

import arc.mf.client.util.Fuzzy;

/**
 * Sets the owner's ACL state from the fetched result: YES when granted, otherwise the namespace's
 * collection flag negated.
 */
class ChildAclCallback implements ResultCallback {
   final ChildDestroyCallback callback;
   ChildAclCallback(ChildDestroyCallback callback) {
      this.callback = callback;
   }
      public void accept(NamespaceExistence item) {
         if(item.getExists()){
            this.callback.owner.aclState = Fuzzy.YES;
         } else {
            this.callback.owner.aclState = this.callback.namespace.getLeafState().negative();
         }
      }
      @Override
      public void accept(Object o) {
         this.accept((NamespaceExistence)o);
      }
}
