/*
 * Event listener that MetadataDocumentCache registers. It offers the cache's pending selections to
 * EventPump and, for document events, clears or drops the cached reference under the event's
 * label.
 */
package app.asset;

import java.util.List;

class DocumentCacheListener implements EventListener {

    @Override
    public List getSelections() {
        return MetadataDocumentCache.pendingSelections;
    }

    @Override
    public void onEvent(Event2 event) {
        // Events that are neither an update nor a destroy are ignored.
        DocumentEvent de = (DocumentEvent) event;
        if (de.isDocumentUpdate()) {
            MetadataDocumentCache.refresh(de.getLabel());
        } else if (de.isDocumentDestroy()) {
            MetadataDocumentCache.remove(de.getLabel());
        }
    }
}
