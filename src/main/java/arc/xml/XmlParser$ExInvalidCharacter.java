package arc.xml;

/**
 * An exception thrown if an illegal character is detected.
 */
@SuppressWarnings("serial")
public class XmlParser$ExInvalidCharacter extends Exception {
}
