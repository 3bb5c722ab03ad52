/*
 * Caches one MetadataDocumentRef per full document name and keeps the entries current through
 * EventPump. load creates and resolves a ref the first time a name is asked for. When that resolve
 * finds a document, DocumentCacheCallback adds an event selection for it, and the
 * DocumentCacheListener registered with the cache offers those selections to the pump. Update
 * events clear a ref's value, and destroy events remove the ref.
 */
package app.asset;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MetadataDocumentCache {

    private static Map cache = null;
    static List pendingSelections = null;

    /**
     * The map and its listener are created together on first use, so the listener is added to
     * EventPump only once.
     */
    private static Map getCache() {
        if (cache != null) {
            return cache;
        }
        cache = new HashMap();
        EventPump.addSubscription(new DocumentCacheListener());
        return cache;
    }

    public static void load(String fqn, ResultCallback cb) {
        Map cache = getCache();
        MetadataDocumentRef ref = (MetadataDocumentRef) cache.get(fqn);
        if (ref == null) {
            ref = new MetadataDocumentRef(fqn);
            // With must-exist false, the describe request for this ref is sent with
            // must-exist="false".
            ref.setMustExist(false);
            ref.resolve(new DocumentCacheCallback(cb));
            cache.put(fqn, ref);
        } else {
            // Later loads resolve the stored ref with the caller's callback directly, so no
            // further selection is added for that name.
            ref.resolve(cb);
        }
    }

    public static DocumentLoader loaderFor(List documentRefs) {
        return new DocumentLoader(documentRefs);
    }

    static void addSelection(String path) {
        // The list is created when first needed and shared with DocumentCacheListener, which
        // offers it to EventPump.
        if (pendingSelections == null) {
            pendingSelections = new ArrayList();
        }
        pendingSelections.add(new EventSubscription("metadata-document", path));
    }

    private static void addSelectionIfTracked(String path) {
        if (pendingSelections == null) {
            return;
        }
        pendingSelections.add(new EventSubscription("metadata-document", path));
    }

    static void refresh(String path) {
        MetadataDocumentRef ref = (MetadataDocumentRef) cache.get(path);
        if (ref != null) {
            ref.clearValue();
        }
    }

    static void remove(String path) {
        MetadataDocumentRef ref = (MetadataDocumentRef) cache.remove(path);
        if (ref != null) {
            // After removal, the name's selection is added again, but only when the list already
            // exists.
            addSelectionIfTracked(path);
        }
    }
}
