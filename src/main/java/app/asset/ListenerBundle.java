package app.asset;

/**
 * Holds listener settings; the task is the only field that can change after construction.
 */
class ListenerBundle {
    private boolean enabled;
    private ResultCallback callback;
    private LogSink errorHandler;
    private DeferredResultTask task;

    public ListenerBundle(boolean _enabled, ResultCallback _callback, LogSink _errorHandler) {
        enabled = _enabled;
        callback = _callback;
        errorHandler = _errorHandler;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public ResultCallback getCallback() {
        return callback;
    }

    public LogSink getErrorHandler() {
        return errorHandler;
    }

    public DeferredResultTask getTask() {
        return task;
    }

    /**
     * Overwrites any earlier task without cancelling or delivering it.
     */
    public void setTask(DeferredResultTask _task) {
        this.task = _task;
    }
}
