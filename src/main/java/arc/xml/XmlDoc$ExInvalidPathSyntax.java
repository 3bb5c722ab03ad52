package arc.xml;

/**
 * An exception raised when an invalid XPath expression is detected.
 */
@SuppressWarnings("serial")
public class XmlDoc$ExInvalidPathSyntax extends Exception {

    /**
     * Example: expr a[ with explain unclosed gives "Invalid XPath syntax: 'a[': unclosed".
     */
    public XmlDoc$ExInvalidPathSyntax(String expr, String explain)
        { super("Invalid XPath syntax: '"+expr+"': "+explain); }
}
