/*
 * Displays a metadata document by wrapping it in a ref and resolving it. The resolved document
 * goes to MetadataDocumentHandler, which builds the node, appends this view's source and hands the
 * node to the target.
 */
package app.asset;

import arc.mf.model.asset.document.MetadataDocument;

public class MetadataDocumentView {

	private MetadataDocumentRef documentModel;

	String source;

	public MetadataDocumentView(MetadataDocument document, String source) {
		this.documentModel = new MetadataDocumentRef(document);
		this.source = source;
	}

	public void render(Object consumer, NodeConsumer target) {
		final ResultCallback f = new MetadataDocumentHandler(this, target);
		documentModel.resolve(f);
	}

}
