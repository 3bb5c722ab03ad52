package arc.mf.model.service;

import app.asset.CompletionAdapter;
import app.asset.AbortBackgroundService;
import app.asset.CompletionListener;
import app.asset.UserTask;
import app.asset.LogHub;
import app.asset.XmlElement;

import java.util.Collection;

/**
 * View of one background service task, filled once from its server XML; counters do not update
 * afterwards.
 */
public class BackgroundService extends UserTask {
    private String name;
    private String key;
    private String description;
    private int outputCount;
    private XmlElement serviceElement;
    private long processed;
    private long completed;
    private long failed;
    private String activity;
    private String error;
    private boolean canAbort;
    private boolean canSuspend;
    private Collection failures;
    private String state;

    /**
     * Constructs a background service view from its server-side xml element representation.
     *
     * @param e
     *            The server representation as an xml element.
     */
    public BackgroundService(XmlElement e) {
        super(e);

        // The service element must be present, because the name and output count are read from it
        // straight away.
        this.serviceElement = e.findElement("service");
        this.name = this.serviceElement.selectText("@name");
        this.key = e.selectText("key");
        this.description = e.selectText("description");
        // A missing outputs attribute is read as 0 outputs.
        this.outputCount = this.serviceElement.selectInt("@outputs", 0);
        this.activity = e.selectText("activity");

        // The default is -1, not 0, so callers can tell "no progress data" apart from "nothing
        // processed yet". completed and failed still default to 0.
        this.processed = e.selectLong("processed", -1);
        this.completed = e.selectLong("completed", 0);

        this.failed = e.selectLong("failed", 0);

        this.error = e.selectText("error");

        this.canAbort = e.selectBoolean("can-abort");
        this.canSuspend = e.selectBoolean("can-suspend");

        this.failures = e.selectCollection("failure");
        this.state = e.selectText("state");
    }

    /**
     * Returns the number of items processed so far for this service. The returned value of -1 indicates no progress
     * information is available (and the getCompleted() and getFailed() values are therefore not valid).
     */
    public long getProcessed() {
        return this.processed;
    }

    /**
     * Returns the number of items completed so far for this service. If the value returned from getProcessed() is -1
     * then this value is not valid.
     */
    public long getCompleted() {
        return this.completed;
    }

    /** Returns the number of failures for this service. */
    public long getFailed() {
        return this.failed;
    }

    /**
     * Return a collection of failure descriptions.
     * 
     * @return The failure collection.
     */
    public Collection getFailures() {
        return this.failures;
    }

    /**
     * Returns any error that has resulted in the service being stopped.
     */
    public String getError() {
        return error;
    }

    /**
     * True once the service has stopped: its state is "completed", "failed" or "aborted".
     */
    public boolean isFinished() {
        return "completed".equalsIgnoreCase(state) || "failed".equalsIgnoreCase(state)
                || "aborted".equalsIgnoreCase(state);
    }

    // ------------------------------------------------------------------------
    // Statics
    // ------------------------------------------------------------------------

    /**
     * Aborts the background service with the given id.
     * 
     * @param id
     *            The background service id to be aborted.
     */
    public static void abort(long id) {
        // Passes no listener, so the caller gets no completion callback of its own.
        abort(id, null);
    }

    /**
     * Any Throwable from building or sending the abort is logged and swallowed, so this method
     * never throws. Callers learn of failure only through the listener, if one is given, or the
     * log.
     */
    public static void abort(long id, CompletionListener listener) {
        try {
            new AbortBackgroundService(id).send(new CompletionAdapter(listener));
        } catch (Throwable t) {
            LogHub.reportErrorWithMessage("Aborting background service task", t);
        }
    }

	/**
	 * Exception thrown when attempting to suspend a task that cannot be suspended.
	 */
	public static class ExCannotSuspend extends Throwable {
	}

	/**
	 * Exception thrown when attempting to abort a task that cannot be aborted.
	 */
	public static class ExCannotAbort extends Throwable {
	}
}
