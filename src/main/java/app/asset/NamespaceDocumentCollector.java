/*
 * Resolves the given namespaces, then lists each one's document types. NamespaceListCallback and
 * TypeListCallback share this object's pending count and results list, and they call back once,
 * with all the refs, when the count reaches zero.
 */
package app.asset;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects all types for a list of given namespaces.
 */
public class NamespaceDocumentCollector {

    private List namespaces;
    int pending;
    List results;

    public NamespaceDocumentCollector(List namespaces) {
        this.namespaces = namespaces;
        this.pending = 0;
        this.results = new ArrayList();
    }

    public void collect(ListResultListener2 cb) {
        this.results.clear();
        NamedObject.resolveAll(this.namespaces, new NamespaceListCallback(this, cb));
    }
}
