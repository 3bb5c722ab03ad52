package arc.xml;

/**
 * Declares no members; parse errors use the XmlParser$Ex types.
 */
public class XmlParser {
}
