package arc.xml;

/**
 * Thrown when a definition cannot be found.
 */
@SuppressWarnings("serial")
public class XmlDocDefinition$ExNotFound extends Throwable {
}
