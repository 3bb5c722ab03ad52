package app.asset;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Fans an event out to registered listeners through the deliver method that subclasses implement.
 */
public abstract class Dispatcher {

    private List listeners = new ArrayList();

    public void register(Object listener) {
        listeners.add(listener);
    }

    public void unregister(Object listener) {
        listeners.remove(listener);
    }

    /**
     * Copying lets listeners register or unregister during delivery. A failing listener is logged
     * and the rest still run.
     */
    public void fire(Object event) {
        // Iterate over a (shallow) copy of the listener list.
        List copy = new ArrayList(listeners);
        Iterator i = copy.iterator();
        while (i.hasNext()) {
            Object l = i.next();
            try {
                deliver(l, event);
            } catch (Throwable t) {
                Log.error(t);
            }
        }
    }

    /**
     * Unlike fire, the first exception propagates and the remaining listeners are not called.
     */
    public void fireAll(Object event) {
        // Iterate over a (shallow) copy of the listener list.
        List copy = new ArrayList(listeners);
        Iterator i = copy.iterator();
        while (i.hasNext()) {
            Object l = i.next();
            deliver(l, event);
        }
    }

    /**
     * Deliver the event notification to the listener.
     */
    protected abstract void deliver(Object listener, Object event);

}
