/*
 * Runs submitted items on up to threadCount worker threads. Each worker is an AsyncHandoff that is
 * started once and then reused from an idle list. submit blocks in acquireWorker until a slot
 * frees up, and onWorkerDone or releaseSlot give the slot back and wake waiters. The first failure
 * reported by a worker is kept and rethrown from later submits and from awaitCompletion. Shutdown
 * marks the pool terminated before cancelling workers outside the lock.
 */
package app.asset;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class WorkerPool {

    private String name;
    private int threadCount;
    private Tagged2 handler;
    private ItemProcessor processor;

    /* pending count includes the active count */
    private LinkedList workers;
    private LinkedList idleWorkers;
    /**
     * pendingCount grows before a submitter waits for a slot, so awaitCompletion also waits for
     * submitters that are still blocked.
     */
    private int pendingCount;
    /**
     * Slots in use; acquireWorker keeps this at or below threadCount.
     */
    private int activeCount;
    private Throwable failure;
    private boolean terminated;

    public WorkerPool(String name, int threadCount, ItemProcessor processor) {
        this(name, threadCount, null, processor);
    }

    public WorkerPool(String name, int threadCount, Tagged2 handler,
            ItemProcessor processor) {
        this.name = name;
        this.threadCount = threadCount;
        this.handler = handler;
        this.processor = processor;
    }

    public void submit(Object item) {
        AsyncHandoff worker = acquireWorker();
        boolean offered = worker.offer(item);
        if (!offered) {
            /* the worker did not accept the item: release its slot */
            releaseSlot();
        }
    }

    public synchronized void awaitCompletion() {
        while (this.pendingCount > 0) {
            try {
                wait();
            } catch (Throwable t) {
                /* ignore */
            }
        }
        if (this.failure != null) {
            // The failure is not cleared, so every later awaitCompletion or submit throws it
            // again.
            throw sneakyThrow(this.failure);
        }
    }

    /**
     * Returns a copy so stopWorkers can cancel workers without holding the pool lock; returns null
     * when no worker was ever created.
     */
    public synchronized List shutdownWorkers() {
        this.terminated = true;
        if (this.workers == null) {
            return null;
        }
        /* copy the working sets */
        return new ArrayList(this.workers);
    }

    public void stopWorkers() {
        List workers = shutdownWorkers();
        if (workers == null) {
            return;
        }
        for (Iterator iter = workers.iterator(); iter.hasNext();) {
            AsyncHandoff worker = (AsyncHandoff) iter.next();
            worker.cancel();
        }
    }

    private synchronized AsyncHandoff acquireWorker() {
        AsyncHandoff worker;
        if (this.terminated) {
            throw sneakyThrow(new Exception(
                    "Processor has been terminated"));
        }
        if (this.failure != null) {
            throw sneakyThrow(this.failure);
        }
        this.pendingCount++;
        // Example with threadCount 2: a third submit waits here until onWorkerDone or releaseSlot
        // lowers activeCount to 1; an interrupt just resumes the wait.
        while (this.activeCount >= this.threadCount) {
            try {
                wait();
            } catch (Throwable t) {
                /* ignore */
            }
        }
        if (CollectionUtils.isNullOrEmpty(this.idleWorkers)) {
            // A new thread, named after the pool, starts only when no idle worker exists.
            worker = new AsyncHandoff(this, this.processor);
            (new Thread(worker, this.name)).start();
            if (this.workers == null) {
                this.workers = new LinkedList();
            }
            this.workers.add(worker);
        } else {
            worker = (AsyncHandoff) this.idleWorkers.removeFirst();
        }
        this.activeCount++;
        return worker;
    }

    private synchronized void releaseSlot() {
        this.activeCount--;
        this.pendingCount--;
        /* assume multiple listeners */
        notifyAll();
    }

    final synchronized void onWorkerDone(AsyncHandoff worker, Throwable failure) {

        if (this.idleWorkers == null) {
            this.idleWorkers = new LinkedList();
        }
        // The worker goes back to the idle list, even after a failure, and may be handed later items.
        this.idleWorkers.add(worker);
        this.activeCount--;
        this.pendingCount--;
        // Only the first non-null failure is kept; once set, later reports do not replace it.
        if (this.failure == null) {
            this.failure = failure;
        }
        /* assume multiple listeners */
        notifyAll();
    }

    synchronized void removeWorker(AsyncHandoff worker) {
        this.workers.remove(worker);
    }

    // throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
