package app.asset;

/**
 * Asks whether a destroyed root's namespace still holds a collection and updates the owner's
 * children state.
 */
class DestroyCallback implements ResultCallback {
   final NamespaceCollection owner;
   final Namespace namespace;
   
   DestroyCallback(NamespaceCollection owner, Namespace namespace) {
      this.owner = owner;
      this.namespace = namespace;
   }
   public void accept(CollectionSpec item) {
      // A null spec is not checked here and would throw.
      item.getCollectionQuery(true).resolve(new AclResultCallback(this));
   }
   @Override
   public void accept(Object o) {
      this.accept((CollectionSpec)o);
   }
}
