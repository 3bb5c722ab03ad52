/*
 * Forwards the boolean result of CollectionEditor's create or update to the caller's callback,
 * dropping it when that callback is null.
 */
package app.asset;

class DelegatingBooleanCallback implements ResultCallback2 {
    final CollectionEditor owner;
    final ResultCallback2 delegate;

    DelegatingBooleanCallback(CollectionEditor editor, ResultCallback2 callback) {
        owner = editor;
        delegate = callback;
    }

    @Override
    public void onResult(boolean ok) {
        if (delegate != null) {
            delegate.onResult(ok);
        }
    }
}
