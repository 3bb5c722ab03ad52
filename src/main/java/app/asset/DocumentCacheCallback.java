/*
 * Wraps the caller's callback on a document's first resolve in MetadataDocumentCache. A found
 * document's full name is added to the cache's pending event selections, and then the result goes
 * on to the caller.
 */
package app.asset;

import arc.mf.model.asset.document.MetadataDocument;

class DocumentCacheCallback implements ResultCallback {

    final ResultCallback callback;

    DocumentCacheCallback(ResultCallback callback) {
        this.callback = callback;
    }

    public void onDocument(MetadataDocument document) {
        if (document != null) {
            MetadataDocumentCache.addSelection(document.getFullName());
        }
        // A null result adds no selection but is still passed on, so the caller always hears back.
        this.callback.accept(document);
    }

    @Override
    public void accept(Object o) {
        onDocument((MetadataDocument) o);
    }
}
