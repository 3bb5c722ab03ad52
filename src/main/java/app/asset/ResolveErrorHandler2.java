/*
 * Handles errors from resolving a namespace. A not-found error removes the namespace's content on
 * the UI thread and is reported as handled. Any other error is left to other sinks.
 */
package app.asset;

class ResolveErrorHandler2 implements LogSink {
    final Namespace namespace;
    final ContentTarget listener;
    final Object object;
    final NamespaceCollectionHandler owner;

    ResolveErrorHandler2(NamespaceCollectionHandler owner, Namespace collection, ContentTarget listener, Object object) {
        this.owner=owner;
        this.namespace=collection;
        this.listener=listener;
        this.object=object;
    }

    @Override
    public boolean log(String name, String message, String values, int status, Throwable t) {
        // Returning true marks the not-found error as handled. The removal itself runs later
        // through ErrorRetryTask.
        if (ExceptionUtil.isNotFound(t)) {
            UiThread.execute("Error handler resolving namespace " + namespace.getName(), new ErrorRetryTask(this));
            return true;
        }

        // Other failures, including a null throwable if ExceptionUtil.isNotFound rejects it,
        // return false.
        return false;
    }
}
