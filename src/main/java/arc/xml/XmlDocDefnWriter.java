package arc.xml;

/**
 * Writer for XML document definitions.
 */
public class XmlDocDefnWriter  {

	/**
	 * Thrown when the current node is not the document type.
	 */
	@SuppressWarnings("serial")
	public static class ExNotDocumentType extends RuntimeException {
	}
}
