package arc.xml;

/**
 * Thrown when an XPath is invalid.
 */
@SuppressWarnings("serial")
public class XmlDocDefinition$ExInvalidXpath extends Exception {
    /**
     * Example: expr /a with explain bad gives "XPath /a is invalid: bad".
     */
    public XmlDocDefinition$ExInvalidXpath(String expr, String explain)  { super(buildMessage(expr, explain));  }
    public static String buildMessage(String expr, String explain) {
        return "XPath "+expr+" is invalid: "+explain;
    }
}
