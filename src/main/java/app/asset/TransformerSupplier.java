package app.asset;

import javax.xml.transform.Transformer;

/**
 * XsltTemplates caches one supplier per filename and calls create() on each request.
 */
public interface TransformerSupplier {

	/**
	 * Method to create/return a transformer.
	 */
	Transformer create();
}
