/*
 * Top namespace node. After normal construction, it fetches its namespace spec to refresh the ACL
 * and visibility overlays.
 */
package app.asset;

public class RootCollection extends NamespaceCollection {

   public RootCollection(AssetNamespace root, boolean flatView, CollectionListener callback) {
      super(null, root, flatView, callback);
      root.resolve(new CollectionAclCallback(this, callback));
   }

}
