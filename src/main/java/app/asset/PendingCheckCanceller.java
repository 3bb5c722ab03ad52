package app.asset;

/**
 * Cancels the in-flight parent existence check on every form property change.
 */
class PendingCheckCanceller implements Callback4 {
    final CollectionEditor owner;

    PendingCheckCanceller(CollectionEditor editor) {
        owner = editor;
    }

    @Override
    public void run() {
        if (owner.pendingParentCheck != null) {
            owner.pendingParentCheck.cancel();
            owner.pendingParentCheck = null;
        }
    }
}
