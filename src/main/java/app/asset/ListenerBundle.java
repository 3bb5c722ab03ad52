/*
 * Holds a lock flag, a result callback and an error handler, all fixed at construction. It also
 * holds a DeferredResultTask, which stays null until setTask is called.
 */
package app.asset;

class ListenerBundle {
    private boolean lock;
    private ResultCallback callback;
    private LogSink errorHandler;
    private DeferredResultTask task;

    public ListenerBundle(boolean _lock, ResultCallback _callback, LogSink _errorHandler) {
        lock = _lock;
        callback = _callback;
        errorHandler = _errorHandler;
    }

    public boolean isLock() {
        return lock;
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

    public void setTask(DeferredResultTask _task) {
        this.task = _task;
    }
}
