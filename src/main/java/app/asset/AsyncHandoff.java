/*
 * Single-slot handoff between producers and one worker thread. offer() blocks until the slot is
 * empty and then stores an item. run() takes that item, passes it to the ItemProcessor and reports
 * success or the thrown error to the WorkerPool. The slot is cleared only after processing, so the
 * next offer waits for the previous item to finish. After cancel() the loop stops, any item still
 * pending is reported as "Terminated", and the worker removes itself from the pool.
 */
package app.asset;

class AsyncHandoff implements Runnable
{

    private WorkerPool callback;
    private ItemProcessor processor;
    /**
     * The one item waiting or in progress; null means the slot is free.
     */
    private Object pending;
    private boolean cancelled;

    public AsyncHandoff(final WorkerPool callback, final ItemProcessor processor)
    {
        this.callback = callback;
        this.processor = processor;
    }

    // Called by clients to hand over an item. Returns false if this handoff
    // is no longer accepting items
    public synchronized boolean offer(final Object input)
    {
        // return false if input is no longer accepting values
        if (cancelled) {
            return false;
        }

        while (pending != null) {
            try {
                wait(); // wait until clear to use.
            } catch (final Throwable e) {
                // ignore
            }
        }

        pending = input;
        notifyAll();

        return true;
    }

    public synchronized void cancel()
    {
        cancelled = true;
        notify();
    }

    /**
     * Returns the pending item without clearing it, or null once cancelled, which ends the loop in
     * run().
     */
    private synchronized Object take()
    {

        if (cancelled) {
            return null;
        }

        while (pending == null) {
            if (cancelled) {
                return null;
            }
            try {
                wait();
            } catch (final Throwable e) {
                // ignore
            }
        }

        return pending;
    }

    private synchronized boolean hasPending()
    {
        return pending != null;
    }

    private synchronized void clearPending()
    {
        pending = null;
        notifyAll();
    }

    public void run()
    {

        Object workerItem = take();
        while (workerItem != null) {
            try {
                processor.process(workerItem);
                callback.onWorkerDone(this, null);
            } catch (final Throwable e) {
                callback.onWorkerDone(this, e);
            } finally {
                // Clearing in finally frees the slot and wakes blocked offer() calls whether or
                // not processing threw.
                clearPending();
            }
            workerItem = take();
        }

        // terminated
        if (hasPending()) {
            callback.onWorkerDone(this, new Exception("Terminated"));
        }
        callback.removeWorker(this);
    }
}
