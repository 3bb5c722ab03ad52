/*
 * Event listener that subscribes to "namespace" events for one collection's path and passes the
 * modified namespace to a CollectionChangeListener. getSelections builds the single subscription,
 * and onEvent filters what arrives.
 */
package app.asset;

import arc.mf.model.asset.namespace.events.NamespaceEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Detects modifications to an asset namespace (collection).
 *
 */
public class NamespaceModifyListener implements EventListener {
    private Namespace collection;
    private CollectionChangeListener listener;

    public NamespaceModifyListener(Namespace nns, CollectionChangeListener listen) {
        this.collection = nns;
        this.listener = listen;
    }

    @Override
    public List getSelections() {
        // A new one-element subscription list is built on each call, keyed by the collection's
        // path; the local name shadows the listener field.
        EventSubscription listener = new EventSubscription("namespace", collection.getPath(),
                Condition2.NEVER);

         List subs = new ArrayList(1);

        subs.add(listener);
        return subs;
    }

    @Override
    public void onEvent(Event2 event) {
        // The cast assumes only namespace events arrive, which is what the subscription asks for.
        NamespaceEvent namespaceEvent = (NamespaceEvent)event;
        Namespace modified = namespaceEvent.getSource();
        // Other actions are ignored; only MODIFY reaches the change listener.
        if (namespaceEvent.getAction().equals(NamespaceEvent.Action.MODIFY)) {
            listener.onChanged(modified);
        }
    }
}
