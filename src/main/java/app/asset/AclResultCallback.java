package app.asset;

import arc.mf.client.util.Fuzzy;

/**
 * A collection found in the namespace means YES; otherwise the children state falls back to the
 * namespace's leaf state negated.
 */
class AclResultCallback implements ResultCallback {
   final DestroyCallback callback;
   AclResultCallback(DestroyCallback callback) {
      this.callback = callback;
   }
   public void accept(NamespaceExistence t) {
      if(t.getExists()){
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
