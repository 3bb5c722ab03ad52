package app.asset;

/**
 * Future that holds a value for its owner; deliver() hands the current value back to the owner.
 */
public class DeferredResultTask extends AbstractFuture {
    /**
     * This value is kept apart from the future's own result; notifyArrived and complete update
     * different values.
     */
    private Object result2;
    private NamedObject callback;

    protected DeferredResultTask(NamedObject _callback, Object _result) {
        this.callback = _callback;
        this.result2 = _result;
    }

    protected void notifyArrived(Object result) {
        this.result2 = result;
    }

    /**
     * Hands the stored value back to the owner; if nothing has arrived, that is the constructor
     * value.
     */
    public void deliver() {
        this.callback.removePending(result2);
    }

    @Override
    protected void onCancelled() {
        // Nothing to clean up.
    }

    /**
     * Completes the future itself; unlike notifyArrived, this does not change the value given back
     * by deliver.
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
