package arc.xml;

/**
 * Empty class body, with no fields or methods declared.
 */
public class XmlMvDoc {
}
