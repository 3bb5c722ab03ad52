package arc.xml;

/**
 * Thrown when a referenced document cannot be found.
 */
@SuppressWarnings("serial")
public class XmlDocDefinition$ExReferencedDocumentNotFound extends Throwable {
}
