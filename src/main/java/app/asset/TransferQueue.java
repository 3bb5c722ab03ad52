package app.asset;

import arc.mf.widgets.asset.transfer.TransferTask;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A queue which does not allow multiple transfer tasks to run concurrently.
 */
public class TransferQueue {
    /**
     * List of transfers in the queue.
     */
    private static List queue = new ArrayList();

    /**
     * Listeners are notified on submit and remove; they are never removed. Guarded by the class
     * lock, like the queue.
     */
    private static List listeners = new ArrayList();

    /**
     * Submits a task to the queue and starts it if no other task is currently running.
     */
    public static synchronized void submit(TransferTask task) {
        // Listeners hear about every submitted task, even one that has already started and is
        // never queued.
        for (Iterator iterator = listeners.iterator(); iterator.hasNext();) {
            TransferListener listener = (TransferListener) iterator.next();
            listener.onAdded(task);
        }

        // If the task has already started then don't do anything with it.
        if (task.getState().started()) {
            return;
        }

        queue.add(task);

        // If any task is still running then we won't start another.
        for (Iterator iterator = queue.iterator(); iterator.hasNext();) {
            TransferTask otherTask = (TransferTask) iterator.next();

            if (otherTask.getState().started() && !otherTask.getState().finished()) {
                return;
            }
        }

        // Nothing is running, so the earliest queued task that has not started is started.
        startNext();
    }

    /**
     * Removes a task from the queue.
     */
    public static synchronized void remove(TransferTask task) {
        // Removing a task does not start the next one. Only a task finishing calls startNext.
        queue.remove(task);

        for (Iterator iterator = listeners.iterator(); iterator.hasNext();) {
            TransferListener listener = (TransferListener) iterator.next();
            listener.onRemoved(task);
        }
    }

    /**
     * A null listener is ignored, so the notify loops never meet a null.
     */
    public static synchronized void addListener(TransferListener listener) {
        if (listener == null) {
            return;
        }

        listeners.add(listener);
    }

    /**
     * This is synchronized on the class lock, like the queue. It is called from submit and also from
     * TransferCompletionListener when a task finishes. Queue order decides which task runs next.
     * At most one task is started per call.
     */
    static synchronized void startNext() {
        for (Iterator iterator = queue.iterator(); iterator.hasNext();) {
            TransferTask task = (TransferTask) iterator.next();

            if (!task.getState().started()) {
                // A fresh completion listener is added to each started task, so its finish pulls
                // the next task.
                task.addObserver(new TransferCompletionListener());
                task.start();
                break;
            }
        }
    }
}
