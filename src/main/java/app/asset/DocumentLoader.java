/*
 * Loads a list of metadata document references through MetadataDocumentCache, then answers
 * definition lookups from them. load sets a shared pending count, and each DocumentLoadCallback
 * fills the documents map and counts down. lookup and getDocument only see documents whose
 * callbacks have already run.
 */
package app.asset;

import arc.mf.model.asset.document.MetadataDocument;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DocumentLoader implements DefinitionLookup {

    private List documentRefs;
    int pending;
    Map documents; // fqn -> document

    public DocumentLoader(List documentRefs) {
        this.documentRefs = documentRefs;
        this.documents = new HashMap();
    }

    /**
     * An empty list of document references calls back at once; the pending count is shared by all
     * callbacks.
     */
    public void load(LoadCallback cb) {
        // The count is reset on every call, so calling load again before a batch finishes restarts
        // the count that the earlier callbacks still decrement.
        pending = documentRefs.size();
        if (pending == 0) {
            cb.onLoaded(this);
        }
        for (Object e : documentRefs) {
            MetadataDocumentRef ref = (MetadataDocumentRef) e;
            MetadataDocumentCache.load(ref.getFullName(), new DocumentLoadCallback(this, cb));
        }
    }

    public MetadataDocument getDocument(String fqn) {
        return (MetadataDocument) this.documents.get(fqn);
    }

    @Override
    public void lookup(ObjectStack stack, DefinitionCallback cb) {
        // determine the document
        XmlElement e = (XmlElement) stack.get(0);
        // The first stack entry names the document by qualified name. The rest of the stack, from
        // index 1, is the path searched in that document's definition, and an unknown document
        // gives a null definition.
        String fqn = e.getQualifiedName();
        MetadataDocument document = (MetadataDocument) this.documents.get(fqn);
        if (document == null) {
            cb.onDefinition(stack, null);
            return;
        }
        cb.onDefinition(stack, document.getDefinition().find(stack.copyFrom(1)));
    }
}
