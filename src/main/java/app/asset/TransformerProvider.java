package app.asset;

/**
 * Interface to define how this process has template instructions provided to
 * the transformer.
 * 
 */
public interface TransformerProvider {
	/**
	 * Method to return a transformer to use on the supplied filename.
	 * 
	 * @param xsltFile
	 *            Filename of the XSLT file to use.
	 * @return Transformer object that can be used.
	 */
	TransformerSupplier supplierFor(String xsltFile);
}
