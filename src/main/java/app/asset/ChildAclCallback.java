package app.asset;

import arc.mf.client.util.Fuzzy;

/**
 * Sets the owner's children state from the fetched result: YES when the namespace still holds a
 * collection, otherwise the namespace's leaf state negated.
 */
class ChildAclCallback implements ResultCallback {
   final ChildDestroyCallback callback;
   ChildAclCallback(ChildDestroyCallback callback) {
      this.callback = callback;
   }
      public void accept(NamespaceExistence item) {
         if(item.getExists()){
            this.callback.owner.childrenState = Fuzzy.YES;
         } else {
            this.callback.owner.childrenState = this.callback.namespace.getLeafState().negative();
         }
      }
      @Override
      public void accept(Object o) {
         this.accept((NamespaceExistence)o);
      }
}
