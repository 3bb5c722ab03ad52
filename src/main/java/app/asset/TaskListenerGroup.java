/*
 * Fans list events out to TaskListener instances held in a lazily created Vector. Every fire
 * method walks the listeners in turn and does nothing before the first addListener call.
 */
package app.asset;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Passes each row and loading event to every registered listener, in the order they were added.
 */
public class TaskListenerGroup {

    /**
     * This stays null until the first listener is added, which is why each fire method checks for
     * null before iterating.
     */
    private List listeners = null;

    /**
     * Duplicates are not filtered, so a listener added twice receives each event twice. There is
     * no way to remove a listener.
     */
    public void addListener(TaskListener listener) {
        if (listeners == null) {
            listeners = new Vector();
        }
        listeners.add(listener);
    }

    public void fireRowClicked(Object row) {
        if (listeners != null) {
            // Listeners run synchronously on the caller's thread. An exception thrown by one
            // listener stops the later ones from being called.
            Iterator i = listeners.iterator();
            while (i.hasNext()) {
                ((TaskListener) i.next()).onRowClicked(row);
            }
        }

    }

    public void fireRowOpened(Object row) {
        if (listeners != null) {
            Iterator i = listeners.iterator();
            while (i.hasNext()) {
                ((TaskListener) i.next()).onRowOpened(row);
            }
        }
    }

    public void fireRowSelected(Object row) {
        if (listeners != null) {
            Iterator i = listeners.iterator();
            while (i.hasNext()) {
                ((TaskListener) i.next()).onRowSelected(row);
            }
        }
    }

    public void fireRowDeselected(Object row) {
        if (listeners != null) {
            Iterator i = listeners.iterator();
            while (i.hasNext()) {
                ((TaskListener) i.next()).onRowDeselected(row);
            }
        }
    }

    /**
     * Unlike the row fire methods, this takes no row argument.
     */
    public void fireLoading() {
        if (listeners == null) {
            return;
        }
        Iterator i = listeners.iterator();
        while (i.hasNext()) {
            ((TaskListener) i.next()).onLoading();
        }
    }

    /**
     * start and total pass through unchanged. For example, fireLoaded(50, 200) calls onLoaded(50,
     * 200) on every listener.
     */
    public void fireLoaded(long start, long total) {
        if (listeners == null) {
            return;
        }
        Iterator i = listeners.iterator();
        while (i.hasNext()) {
            ((TaskListener) i.next()).onLoaded(start, total);
        }
    }

}
