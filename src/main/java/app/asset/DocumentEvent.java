/*
 * Metadata-document event that passes its key, label, action and context to MetadataEvent;
 * DocumentCacheListener reads its label.
 */
package app.asset;

import arc.mf.model.asset.document.events.MetadataEvent;

/**
 * An event concerning a metadata document.
 */
public class DocumentEvent extends MetadataEvent {
    
    public DocumentEvent(String key, String label, Action action, ActionContext actionContext) {
        super(key, label, action, actionContext);
    }
}
