package app.asset;

/**
 * Asks whether the parent still holds a collection after a child is destroyed, to refresh the
 * owner's children state.
 */
class ChildDestroyCallback implements ResultCallback {
   final NamespaceCollection owner;
   final Namespace namespace;
   ChildDestroyCallback(NamespaceCollection owner, Namespace namespace) {
      this.owner = owner;
      this.namespace = namespace;
   }
   public void accept(CollectionSpec ai) {
      ai.getCollectionQuery(true).resolve(new ChildAclCallback(this));
   }
   @Override
   public void accept(Object o) {
      this.accept((CollectionSpec)o);
   }
}
