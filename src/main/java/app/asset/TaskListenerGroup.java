package app.asset;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Passes each task event to every registered listener, in the order they were added.
 */
public class TaskListenerGroup {

    /**
     * Created only when the first listener is added; while it is null, every fire method does
     * nothing.
     */
    private List listeners = null;

    public void addListener(TaskListener listener) {
        if (listeners == null) {
            // A Vector is used, so adding is synchronized, but iteration in the fire methods is
            // not guarded by any lock.
            listeners = new Vector();
        }
        // Duplicates are allowed, and a listener added twice is called twice.
        listeners.add(listener);
    }

    public void fireStarted(Object task) {
        if (listeners != null) {
            Iterator i = listeners.iterator();
            while (i.hasNext()) {
                ((TaskListener) i.next()).onStarted(task);
            }
        }

    }

    public void fireCancelled(Object task) {
        if (listeners != null) {
            Iterator i = listeners.iterator();
            while (i.hasNext()) {
                ((TaskListener) i.next()).onCancelled(task);
            }
        }
    }

    public void fireFailed(Object task) {
        if (listeners != null) {
            Iterator i = listeners.iterator();
            while (i.hasNext()) {
                ((TaskListener) i.next()).onFailed(task);
            }
        }
    }

    public void fireCompleted(Object task) {
        if (listeners != null) {
            Iterator i = listeners.iterator();
            while (i.hasNext()) {
                ((TaskListener) i.next()).onCompleted(task);
            }
        }
    }

    /**
     * Unlike the other fire methods, this takes no task argument.
     */
    public void fireFinished() {
        if (listeners == null) {
            return;
        }
        Iterator i = listeners.iterator();
        while (i.hasNext()) {
            ((TaskListener) i.next()).onFinished();
        }
    }

    public void fireProgress(long worked, long total) {
        if (listeners == null) {
            return;
        }
        Iterator i = listeners.iterator();
        while (i.hasNext()) {
            ((TaskListener) i.next()).onProgress(worked, total);
        }
    }

}
