/*
 * Adds a newly created child namespace once its spec has been fetched. The spec is wrapped as a
 * Namespace and then as a NamespaceCollection, which the fanout reports under node. A null spec
 * adds nothing. The child starts with children state YES, takes its ACL state from the spec, and
 * inherits the owner's leaf flag and callback.
 */
package app.asset;

import arc.mf.client.util.Fuzzy;

class ChildCreateCallback implements ResultCallback {
   final NamespaceCollection owner;
   final RegistrationFanout fanout;
   final NamespaceCollection node;
   ChildCreateCallback(NamespaceCollection owner, RegistrationFanout fanout, NamespaceCollection node) {
      this.owner = owner;
      this.fanout = fanout;
      this.node = node;
   }
   public void accept(CollectionSpec sp) {
      if(sp != null) {
         Namespace ns = new Namespace(sp);
         this.fanout.onChildAdded(
               this.node, 
               new NamespaceCollection(
                  this.owner, 
                  new AssetNamespace(ns), 
                  this.owner.leaf, 
                  Fuzzy.YES, 
                  ns.getAclState(),
                  this.owner.callback), 
                  -1);
      }
   }
   @Override
   public void accept(Object o) {
      this.accept((CollectionSpec)o);
   }
}
