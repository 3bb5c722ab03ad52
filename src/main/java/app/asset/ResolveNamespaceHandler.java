/*
 * Receives the resolved collection spec for a namespace and moves rendering onto the UI thread.
 * ResolveNamespaceTask then calls populateNamespaceDocument with the object, target and flag
 * stored here.
 */
package app.asset;

class ResolveNamespaceHandler implements ResultCallback {
    final Namespace namespace;
    final Object object;
    final ContentTarget listener;
    final boolean showRootMetadata;
    final NamespaceCollectionHandler owner;

    ResolveNamespaceHandler(NamespaceCollectionHandler owner, Namespace collection, Object object, ContentTarget listener, boolean showRootMetadata) {
        this.owner=owner;
        this.namespace=collection;
        this.object=object;
        this.listener=listener;
        this.showRootMetadata=showRootMetadata;
    }

    public void onResolved(final CollectionSpec obj) {
        // The task name includes the namespace name so it can be recognised, and the document is
        // built inside the task.
        UiThread.execute("Resolve namespace " + namespace.getName(), new ResolveNamespaceTask(this, obj));
    }

    @Override
    public void accept(final Object o) {
        // The resolved value must be a CollectionSpec, or the cast throws ClassCastException.
        onResolved((CollectionSpec) o);
    }
}
