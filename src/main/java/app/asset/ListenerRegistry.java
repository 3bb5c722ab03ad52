package app.asset;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Registry of named listener groups. While any group is registered, the registry is subscribed to the event pump and
 * forwards matching events to the groups.
 *
 */
public class ListenerRegistry {

    /**
     * Map from a name to its registration group; it is created on the first register call.
     */
    private static Map registry = null;

    /**
     * Map from each listener to its group, so unregister can find the group without knowing the
     * name.
     */
    private static Map reverse = null;

    private static EventListener bridge = new RegistryBridge();

    /**
     * Registers the supplied listener under the given name. The first registration for a name creates its group
     * using the supplied factory and filter.
     */
    public synchronized static RegistrationFanout register(String name, RegistrationFactory token, Condition2 filter, RegistrationFanout callback) {
        if (registry == null) {
            registry = new HashMap(2);
            reverse = new HashMap();
        }
        // The bridge subscribes to the event pump only while at least one group exists.
        if (registry.isEmpty()) {
            EventPump.addSubscription(bridge);
        }
        ScopedRegistration scoped = (ScopedRegistration) registry.get(name);
        if (scoped == null) {
            // The factory and filter are used only for the first registration of a name; later
            // ones share the existing group.
            scoped = new ScopedRegistration(name, token, filter);
            registry.put(name, scoped);
        }
        Set listeners = scoped.getListeners();
        listeners.add(callback);
        // One listener maps to one group; registering the same listener under a second name
        // overwrites this entry, so unregister removes it only from the later group.
        reverse.put(callback, scoped);

        return callback;
    }

    /**
     * <p> Removes the supplied listener from the list of listeners that will be notified for events. </p>
     */
    public synchronized static void unregister(RegistrationFanout callback) {
        // Unknown or null listeners are ignored, so calling unregister twice does nothing.
        if (callback == null) {
            return;
        }
        ScopedRegistration es = (ScopedRegistration) reverse.get(callback);
        if (es == null) {
            return;
        }
        Set l = es.getListeners();
        l.remove(callback);
        reverse.remove(callback);

        if (l.isEmpty()) {
            registry.remove(es.getName());
        }

        // When the last group goes, the subscription to the event pump is dropped again.
        if (registry.isEmpty()) {
            EventPump.removeSubscription(bridge);
        }
    }

    static synchronized List listSelections() {
        if (registry == null) {
            return null;
        }
        List rvList = new ArrayList(registry.size());
        ScopedRegistration es;
        EventSubscription sub;
        for (Iterator iterator = registry.values().iterator(); iterator.hasNext(); ) {
            es = (ScopedRegistration) iterator.next();
            sub = es.getToken();
            // The same token may be shared by several groups, so duplicates are skipped.
            if (!rvList.contains(sub)) {
                rvList.add(sub);
            }
        }

        return rvList;
    }

    static synchronized void dispatch(Event2 e) {
        if (registry == null) {
            return;
        }
        // The groups are copied first, so the registry can be changed during dispatch without
        // breaking the iteration.
        List scoped = new ArrayList();
        scoped.addAll(registry.values());
        for (Iterator iterator = scoped.iterator(); iterator.hasNext(); ) {
            ScopedRegistration es = (ScopedRegistration) iterator.next();
            es.dispatch(e);
        }
    }

}
