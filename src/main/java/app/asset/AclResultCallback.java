package app.asset;

import arc.mf.client.util.Fuzzy;

/**
 * Granted access means YES; otherwise the state falls back to the namespace's collection flag
 * negated.
 */
class AclResultCallback implements ResultCallback {
   final DestroyCallback callback;
   AclResultCallback(DestroyCallback callback) {
      this.callback = callback;
   }
   public void accept(NamespaceExistence t) {
      if(t.getExists()){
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
