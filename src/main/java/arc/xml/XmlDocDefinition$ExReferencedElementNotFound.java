package arc.xml;

/**
 * Thrown when a referenced element cannot be found.
 */
@SuppressWarnings("serial")
public class XmlDocDefinition$ExReferencedElementNotFound extends Throwable {
}
