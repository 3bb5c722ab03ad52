package arc.xml;

/**
 * An exception thrown if an invalid end element is detected.
 */
@SuppressWarnings("serial")
public class XmlParser$ExInvalidEndElement extends Exception {
}
