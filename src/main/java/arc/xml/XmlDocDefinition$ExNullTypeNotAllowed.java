package arc.xml;

/**
 * Thrown when a node in the definition has a null type where that is not allowed.
 */
@SuppressWarnings("serial")
public class XmlDocDefinition$ExNullTypeNotAllowed extends Exception {
}
