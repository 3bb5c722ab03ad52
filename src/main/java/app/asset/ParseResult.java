package app.asset;

/**
 * The outcome of parsing an XML document: its root element and the encoding it declared.
 */
public interface ParseResult {

	/**
	 * The document's top-level element, as parsed.
	 */
	public XmlElement getRoot();

	/**
	 * The encoding named by the document's declaration, or null when it named none.
	 */
	public String getEncoding();
}
