package arc.xml;

/**
 * Writer for XML document definitions.
 */
public class XmlDocDefnWriter  {
}
