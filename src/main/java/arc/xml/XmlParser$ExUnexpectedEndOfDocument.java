package arc.xml;

/**
 * An exception thrown if the XML document is not properly terminated.
 */
@SuppressWarnings("serial")
public class XmlParser$ExUnexpectedEndOfDocument extends Exception {
    /**
     * The message is fixed; no constructor takes a cause or detail.
     */
    public XmlParser$ExUnexpectedEndOfDocument() {
        super("The XML document is not properly terminated.");
    }
}
