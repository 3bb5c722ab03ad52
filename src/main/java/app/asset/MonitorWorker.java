package app.asset;

/**
 * A worker thread that runs the polling loop of an assigned
 * {@link StatusMonitor} and then returns itself to the idle pool.
 */
class MonitorWorker implements Runnable {
    /**
     * Constructs a worker that is initially in an idle state, waiting for assignments.
     */
    public MonitorWorker() {
        this.task = null;
        this.stopped = false;
    }

    @Override
    public synchronized void run() {
        // stopped is never set in this class, so a worker keeps looping for the life of the
        // process.
        while (!this.stopped) {
            if (this.task == null) {
                try {
                    /*
                     * Idle
                     */
                    wait();
                } catch (Throwable t) {
                    // Ignore a problem
                }
            } else {
                // pollLoop returns only after its monitor has been cancelled.
                try {
                    /*
                     * Assignment has been given - run it
                     */
                    this.task.pollLoop();
                } finally {
                    /*
                     * Complete, notify manager and return to wait state
                     */
                    this.task = null;
                    // The worker is recycled even if pollLoop throws. The task is cleared first,
                    // so the next loop waits until assign supplies a new one.
                    StatusMonitor.recycle(this);
                }
            }
        }

    }

    /**
     * Assigns the task, waking the thread if asleep.
     * @param task Task to be assigned for this worker.
     */
    public synchronized void assign(StatusMonitor task) {
        // Setting the task and notifying wakes the idle wait in run.
        this.task = task;
        notifyAll();
    }

    private StatusMonitor task;
    private boolean stopped;
}
