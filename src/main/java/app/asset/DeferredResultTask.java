package app.asset;

/**
 * Future that holds an entry of its owner's pending list; removePending() takes that entry off
 * the owner's list.
 */
public class DeferredResultTask extends AbstractFuture {
    /**
     * This entry is kept apart from the future's own result; setPendingEntry and complete update
     * different values.
     */
    private Object pendingEntry;
    private NamedObject callback;

    protected DeferredResultTask(NamedObject _callback, Object _pendingEntry) {
        this.callback = _callback;
        this.pendingEntry = _pendingEntry;
    }

    protected void setPendingEntry(Object pendingEntry) {
        this.pendingEntry = pendingEntry;
    }

    /**
     * Hands the entry to the owner's removePending; unless set since, that is the constructor
     * value.
     */
    public void removePending() {
        this.callback.removePending(pendingEntry);
    }

    @Override
    protected void onCancelled() {
        // Nothing to clean up.
    }

    /**
     * Completes the future itself; unlike setPendingEntry, this does not change the entry given
     * to removePending.
     */
    protected void complete(Object name) {
        setResult(name);
    }

    public void fail(Throwable cause) {
        setError(cause);
    }

    public void failWithFlag(Throwable cause, boolean error) {
        setErrorOptionally(cause, error);
    }
}
