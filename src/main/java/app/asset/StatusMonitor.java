package app.asset;

import arc.mf.client.ServiceStatus;

import java.util.Stack;

/**
 * Polls the server for the status of a task, on a pooled worker thread,
 * until {@link #cancel()} is called.
 */
public class StatusMonitor implements Abortable {

    /**
     * @param conn Connection used to poll for status of the task.
     * @param gen Task generation
     * @param taskId Task identifier
     * @param waitMillis Delay between status requests.
     * @param l
     */
    public StatusMonitor(ServerSession conn, long gen, long taskId, long waitMillis, ServiceStatusListener l) {
        this.connection = conn;
        this.generation = gen;
        this.taskId = taskId;
        this.listener = l;
        this.cancelled = false;
        this.started = false;
        this.waitMillis = waitMillis;
    }

    /**
     * Enables start of monitoring.
     */
    public synchronized void start() {
        // Monitoring starts at most once. The flag keeps repeated calls from submitting this
        // monitor twice.
        if (this.started) {
            return;
        }
        this.started = true;
        this.listener.onStart();

        submit(this);
    }

    /*
     * Terminating predicate for polling task
     */
    private synchronized boolean shouldContinue() {
        // The flag is checked before and after the wait. A cancel during the wait notifies this
        // monitor, so the loop stops without one more poll.
        if (this.cancelled) {
            return false;
        }
        /*
         * Wait some
         */
        try {
            // An interrupt or spurious wakeup only shortens the delay before the next poll.
            wait(this.waitMillis);
        } catch (Throwable t){
            //
        }
        /*
         * Check again
         */
        if (this.cancelled) {
            return false;
        }
        return true;
    }

    /*
     * Boundary for running loop.
     */
    final void pollLoop() {
        while (shouldContinue()) {
            // The first poll happens only after one full wait.
            poll();
        }
    }

    /**
     * Passes operation to an idle worker; creating a new one only if
     * none is available.
     */
    private static void submit(StatusMonitor tt) {
        // Worker reuse is guarded by the idleWorkers lock, which recycle also takes.
        synchronized (StatusMonitor.idleWorkers) {
            MonitorWorker t2;
            if (StatusMonitor.idleWorkers.isEmpty()) {
                /*
                 * Build a new thread
                 */
                t2 = new MonitorWorker();
                // Workers are kept for reuse, so the thread count grows only to the largest number
                // of monitors polling at once.
                new Thread(t2, "Service Status Monitor").start();
            } else {
                t2 = (MonitorWorker) StatusMonitor.idleWorkers.pop();
            }
            t2.assign(tt);
        }
    }

    /*
     * Recycles a thread that is about to be placed idle.
     */
    static void recycle(MonitorWorker tt) {
        synchronized (StatusMonitor.idleWorkers) {
            StatusMonitor.idleWorkers.add(tt);
        }
    }

    public synchronized void cancel() {
        if (this.cancelled) {
            return;
        }
        this.cancelled = true;
        // onFinish is called only by the first cancel.
        this.listener.onFinish();
        /*
         * Wake the polling loop if it is waiting.
         */
        notifyAll();
    }

    /*
     * Obtain status of the task from the server.
     */
    private void poll() {
        // Any failure in a poll is ignored, and polling continues at the next interval.
        try {
            // Each poll uses its own cloned connection and disconnects it afterwards, whether or
            // not the request succeeds.
            ServerSession cs = this.connection.cloneConnection(true);
            try {
                ArgWriter task = new ArgWriter();
                task.add("id",new String[]{"gen", String.valueOf(this.generation)},this.taskId);
                task.addBoolean("if-possible", true);
                XmlElement statusXml = cs.invoke("system.session.task.describe",task.build()).findElement("task");
                // When no task element comes back, the listener is not called for this round.
                if (statusXml != null) {
                    ServiceStatus status = new ServiceStatus(statusXml);
                    this.listener.onStatus(status);
                }
            } finally {
                cs.disconnect();
            }
        } catch (Throwable t){

        }
    }

    @Override
    public void abort() {
        // Aborting this monitor as an Abortable cancels it rather than starting polling.
        cancel();
    }

    /**
     * Shared by all monitors, this holds MonitorWorker instances that are waiting for work.
     */
    private static Stack idleWorkers = new Stack();
    private ServerSession connection;
    private long generation;
    private long taskId;
    private boolean cancelled;
    private boolean started;
    private long waitMillis;
    private ServiceStatusListener listener;
}
