package app.asset;

import arc.mf.model.asset.document.events.MetadataEvent;

/**
 * An event concerning a metadata document.
 */
public class DocumentEvent extends MetadataEvent {
    
}
