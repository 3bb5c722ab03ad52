package arc.xml;

/**
 * Thrown when the current node is not the document type.
 */
@SuppressWarnings("serial")
public class XmlDocDefnWriter$ExNotDocumentType extends RuntimeException {
}
