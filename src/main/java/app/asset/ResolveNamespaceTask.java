/*
 * Builds the namespace document on the UI thread by passing the resolved spec and its handler's
 * stored object, target and flag to populateNamespaceDocument.
 */
package app.asset;

class ResolveNamespaceTask implements Task2 {
    final CollectionSpec obj;
    final ResolveNamespaceHandler owner;

    ResolveNamespaceTask(ResolveNamespaceHandler owner, CollectionSpec dy) {
        this.owner=owner;
        this.obj=dy;
    }

    @Override
    public void run() {
        owner.owner.populateNamespaceDocument(obj, owner.object, owner.listener, owner.showRootMetadata);
    }
}
