package arc.mf.client.agent.task;

import app.asset.Clock;
import arc.file.matching.ConstructMetadata;
import arc.file.matching.FileSystemCompiler;
import arc.file.matching.parser.ExSyntaxError;
import arc.mf.client.ServerClient;
import arc.mf.client.agent.modules.asset.AssetImportProfile;
import app.asset.TaskListener2;
import app.asset.TaskRunner2;
import app.asset.TaskTimerTask;
import app.asset.TaskRegistry;
import app.asset.TaskStateListener;
import app.asset.SessionManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;

/**
 *
 * A Task represents a client operation provided by a application.
 */
abstract public class Task extends Object {
    /** The parent of this Task, or null; */
    private Task parent;

    /** The ID assigned to this Task by the TaskRegistry, or -1. */
    private long queueId;

    /** The name of this Task. */
    private String name;

    /** Current task state. */
    private Task.State state;

    /** The time this Task was created. */
    private long createdTime;

    /**
     * The most recent time this Task completed, or -1 while it is running.
     * Used for determining task timeout.
     */
    private long completedTime;

    /**
     * The amount of time (in milliseconds) after which this Task should be removed from
     * <code>TaskRegistry</code>. If set to -1 (the default), a completed task will not be removed
     * until <code>removeFromQueue()</code> is called.
     */
    private long timeoutMillis;

    /** A timer task for the polling feature. */
    private Timer pollTimer;

    /** List of objects observing this task for state changes. */
    private List observers;
    private Throwable error;
    private Throwable lastError;

    /**
     * Constructor.
     */
    public Task(Task parent, String name) {
        // Queue ID and completion time start at -1, meaning not registered and not completed.
        super();

        this.parent         = parent;
        this.name           = name;
        this.queueId        = -1;
        this.state          = Task.State.INITIAL;
        this.createdTime    = Clock.currentTimeMillis();
        this.completedTime  = -1;
        this.timeoutMillis  = -1;
        this.error          = null;
    }

    /**
     * Returns the name of this Task.
     */
    public String getName() {
        return name;
    }

    /**
     * Returns this Task's state.
     */
    synchronized public Task.State getState() {
        return state;
    }

    synchronized public Throwable getError() {
        return error;
    }

    /**
     * Requests this task to abort.
     */
    synchronized public boolean abort() {
        // A finished task cannot be aborted. ABORTING and FAILED_RETRY are not finished, so both
        // can be aborted again.
        if (state.finished())
            return false;

        state = Task.State.ABORTING;

        notifyObservers();

        return true;
    }

    synchronized public boolean removeFromQueue() {
        if (!state.finished())
            return false;

        TaskRegistry.unregister(this);

        return true;
    }


    /**
     * Schedules this Task without a timeout.
     */
    public void start() {
        schedule(-1L);
    }

    /**
     * Schedules the execution of this Task.
     *
     * @param timeoutMillis The amount of time (in milliseconds) after which this Task should be
     *        removed from <code>TaskRegistry</code> after it completes. If set to -1 (the default),
     *        a completed task will not be removed until explicitly requested.
     */
    synchronized public void schedule(long timeoutMillis) {
        // Only an INITIAL task can be scheduled, so calling schedule or start a second time does
        // nothing.
        if (!state.equals(Task.State.INITIAL))
            return;

        this.timeoutMillis  = timeoutMillis;
        // The task is registered before the thread starts, so it is visible in the registry while
        // SUBMITTED.
        this.queueId        = TaskRegistry.register(this);
        this.state          = Task.State.SUBMITTED;

        notifyObservers();

        Thread t = new Thread(new TaskRunner2(this));
        t.start();
    }

    /**
     * Notifies all observers of the current state.
     */
    private void notifyObservers() {
        if (observers == null)
            return;

        // One observer's exception stops the notification of the rest. It is kept in lastError,
        // not rethrown.
        try {
            for (Iterator it = observers.iterator(); it.hasNext();) {
                TaskStateListener l = (TaskStateListener) it.next();
                l.onStateChanged(state);
            }
        } catch (Throwable t) {
            lastError = t;
        }
    }

    /**
     * Returns true if this Task has completed.
     */
    synchronized public boolean hasCompleted() {
        // False while the task is running and before its first run.
        return completedTime != -1;
    }

    /**
     * Executes this Task synchronously.
     */
    public void execute() {
        try {
            // Clearing the completion time first makes a rerun report as not completed until it
            // ends.
            resetCompletionTime();
            setState(Task.State.RUNNING);
            runTask();
            setState(Task.State.COMPLETED);
            onCompleted();
        } catch (Task.ExAborted e) {
            setState(Task.State.ABORTED);
            onAborted();
        } catch (Throwable e) {
            // Any failure while aborting counts as an abort.
            if (getState().equals(Task.State.ABORTING)) {
                setState(Task.State.ABORTED);
                onAborted();
            } else {
                fail(e);
                onFailed();
            }
        } finally {
            // The end time is stamped on every outcome, and a timeout of 0 unregisters the task at
            // once.
            markEnded();
        }
    }

    /**
     * Performs the work of this Task.
     */
    abstract protected void runTask()
                            throws ConstructMetadata.ConstructMetadataException, FileSystemCompiler.ExTerminated, ExSyntaxError,
                                   ServerClient.ExNotConnected, AssetImportProfile.ExNotFound, IOException,
                                   InterruptedException;

    /**
     * Called when this Task has completed.
     */
    protected void onCompleted() {}

    /**
     * Called when this Task has aborted.
     */
    protected void onAborted() {}

    /**
     * Called when this Task has failed.
     */
    protected void onFailed() {}

    /**
     * Returns true if this Task is aborting.
     */
    public boolean isAborting() {
        synchronized (this) {
            // Also true while ABORTING, before the task has stopped. A parent that is aborting
            // makes its child abort.
            if (state.aborted())
                return true;
        }

        if (parent != null)
            return parent.isAborting();

        return false;
    }

    /**
     * Returns true if this Task is finished.
     */
    public boolean isFinished() {
        synchronized (this) {
            return state.finished();
        }
    }

    /**
     * Returns true if this Task has started.
     */
    public boolean isStarted() {
        synchronized (this) {
            return state.started();
        }
    }

    /**
     * Sets this Task's state.
     */
    synchronized public void setState(Task.State state) {
        // Observers are notified only on a real change. The completion time is stamped on every
        // COMPLETED set.
        boolean changed = this.state != state;

        this.state = state;
        
        if (changed)
            notifyObservers();

        if (this.state.equals(Task.State.COMPLETED))
            completedTime = Clock.currentTimeMillis();
    }

    synchronized protected void fail(Throwable t) {
        this.error  = t;
        this.state  = Task.State.FAILED;

        notifyObservers();
    }

    synchronized public void retry(Throwable t)
    {
        this.error  = t;
        // FAILED_RETRY is neither finished nor a failure in the sense of finished(), so polling
        // goes on.
        this.state  = Task.State.FAILED_RETRY;        

        notifyObservers();
        System.out.println(new Date() + ": " + getName() + ": error (retrying): " + 
                t.getClass().getName() + ": " + t.getMessage());
        t.printStackTrace();
        for (Throwable cause = t.getCause(); cause != null; cause = cause.getCause()) {
            System.out.println("Caused By: " + cause.getClass().getName() + ": " + cause.getMessage());
            cause.printStackTrace();
        }
    }

    //
    // Timeouts

    protected synchronized void resetCompletionTime() {
        completedTime = -1;
    }

    protected synchronized void markEnded() {
        completedTime = Clock.currentTimeMillis();

        // Timeout 0 means remove as soon as the task ends.
        if (timeoutMillis == 0)
            removeFromQueue();
    }

    public synchronized void checkTimeout() {
        if (!hasCompleted())
            return;

        // Timeout -1 keeps the task until removeFromQueue is called.
        if (timeoutMillis == -1)
            return;

        // For example, a task finished at 5000 with a timeout of 1000 is removed at any check
        // after 6000.
        if ((Clock.currentTimeMillis() - completedTime) > timeoutMillis)
            removeFromQueue();
    }

    /**
     * Starts a background poll task for this task. The default polling interval is 1000ms.
     */
    public void startPolling(TaskListener2 listener) {
        startPollingEvery(1000, listener);
    }

    /**
     * Starts a background poll task for this task.
     *
     * @param fireEveryMillis the polling interval in milliseconds.
     */
    public void startPollingEvery(long fireEveryMillis, TaskListener2 listener) {
        // Stops and resets the existing task, if there is one.
        stopPolling();

        // If the task is already finished, don't schedule anything.
        if (isFinished())
            return;

        if (listener == null)
            return;

        pollTimer = new Timer();
        // The first poll runs at once and then every interval after that.
        pollTimer.scheduleAtFixedRate(new TaskTimerTask(this, listener), 0, fireEveryMillis);
    }

    /**
     * Stops the polling interval of <code>pollTimer</code> and sets it to null.
     */
    public void stopPolling() {
        if (pollTimer != null) {
            pollTimer.cancel();
            pollTimer = null;
        }
    }

    public void reportProgress(TaskListener2 listener) {

        updateTotals();

        listener.onProgress();

        // The finish is reported only once, because polling stops afterwards.
        if (isFinished()) {
            listener.updateState(state);
            stopPolling();
        }
    }

    protected void updateTotals() {

    }

    public String getSessionToken() {
        return SessionManager.getSessionToken();
    }

    /**
     * Adds the specified observer to this Task.
     */
    synchronized public void addObserver(TaskStateListener observer) {
        if (observers == null)
            observers = new ArrayList(1);

        observers.add(observer);
    }

	/**
	 * Thrown to indicate a Task has been aborted.
	 */
	public static class ExAborted extends RuntimeException {
	}

	/**
	 * Represents the states of a Task.
	 */
	public enum State {
	    INITIAL,
	    SUBMITTED,
	    RUNNING,

	    /**
	     * ABORTING is a transition state. finished() treats it as not finished.
	     */
	    ABORTING,
	    ABORTED,
	    FAILED,

	    COMPLETED,
	    /**
	     * A retryable failure is not a finished state, so the task stays abortable.
	     */
	    FAILED_RETRY;



	    private State()
	    {
	    }

	    public boolean aborted() {
	        return (this.equals(ABORTING) || this.equals(ABORTED));
	    }

	    public boolean failed() {
	        // failed() also counts aborted states and retryable failures.
	        return (this.equals(ABORTING) || this.equals(ABORTED) || 
	                this.equals(FAILED) || this.equals(FAILED_RETRY));
	    }

	    public boolean finished() {
	        return (this.equals(ABORTED) || this.equals(FAILED) || 
	                this.equals(COMPLETED));
	    }

	    public boolean started() {
	        return !this.equals(INITIAL);
	    }

	    public boolean completed() {
	        return (this.equals(COMPLETED));
	    }
	}
}
