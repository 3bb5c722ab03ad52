package arc.mf.client.agent.task;

/**
 * Represents the states of a Task.
 */
public enum Task$State {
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



    private Task$State()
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
