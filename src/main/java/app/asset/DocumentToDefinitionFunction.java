/*
 * Maps a metadata document to its definition. DocumentListListener uses it to turn resolved
 * documents into editor options, and transform's cast needs each element to be a MetadataDocument.
 */
package app.asset;

import arc.mf.model.asset.document.MetadataDefinition;
import arc.mf.model.asset.document.MetadataDocument;

class DocumentToDefinitionFunction implements Transformer2 {
    final DocumentListListener owner;

    DocumentToDefinitionFunction(DocumentListListener listener) {
        owner = listener;
    }

    public MetadataDefinition toDefinition(MetadataDocument document) {
        return document.getDefinition();
    }

    @Override
    public Object transform(Object document) {
        return toDefinition((MetadataDocument) document);
    }
}
