/*
 * Completes the submit-time name check for CollectionEditor2.
 */
package app.asset;

class ExistsCheckCallback implements CompletionCallback {
    final CollectionEditor2 owner;

    ExistsCheckCallback(CollectionEditor2 owner) {
        this.owner = owner;
    }

    public void onResult(Boolean exists) {
        // Clears the handle first, so later checks and cancels see nothing pending.
        owner.nameCheckRequest = null;
        // Actions fire only when the name is free; an existing name just ends the check.
        if (!exists) {
            owner.fireActions();
        }
    }

    /**
     * The untyped result is cast to Boolean.
     */
    @Override
    public void onResult(Object o) {
        this.onResult((Boolean)o);
    }
}
