/*
 * Receives the loaded metadata document definitions for a collection's asset metadata. It
 * schedules a MetadataResolveTask on the UI thread to render them into the section that was
 * reserved for them.
 */
package app.asset;

class MetadataResolveHandler implements LoadCallback {
    final CollectionSpec dy;
    final DocumentBuilder container;
    final StyleSheet styles;
    final XmlElement metadata;
    final NamespaceCollectionHandler owner;

    MetadataResolveHandler(NamespaceCollectionHandler owner, CollectionSpec dy, DocumentBuilder container, StyleSheet styles, XmlElement metadata) {
	this.owner = owner;
	this.dy = dy;
	this.container = container;
	this.styles = styles;
	this.metadata = metadata;
    }

    @Override
    public void onLoaded(final DocumentLoader documentLoader) {
	// The task name includes the collection name, and rendering is handed to UiThread.execute
	// instead of running in this callback.
	UiThread.execute("Metadata resolve handler for " + dy.getName(), new MetadataResolveTask(this, documentLoader));
    }
}
