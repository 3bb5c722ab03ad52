/*
 * Completion callback for one document of a DocumentLoader batch. It stores a found document under
 * its qualified name, counts the loader's pending total down, and calls the load callback when the
 * count reaches zero. A null result still counts, so a document that is not found leaves no entry
 * but does not stall the batch.
 */
package app.asset;

import arc.mf.model.asset.document.MetadataDocument;

class DocumentLoadCallback implements ResultCallback {

    final LoadCallback callback;
    final DocumentLoader loader;

    DocumentLoadCallback(DocumentLoader loader, LoadCallback callback) {
        this.loader = loader;
        this.callback = callback;
    }

    public void onDocument(MetadataDocument document) {
        if (document != null) {
            this.loader.documents.put(document.getQualifiedName(), document);
        }
        this.loader.pending--;
        if (this.loader.pending == 0) {
            this.callback.onLoaded(this.loader);
        }
    }

    @Override
    public void accept(Object o) {
        onDocument((MetadataDocument) o);
    }
}
