package app.asset;

/**
 * Fetches the ACL of a destroyed root's namespace and updates the owner's ACL state.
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
