package arc.xml;

/**
 * Declares no members; parse errors use the XmlParser.Ex types.
 */
public class XmlParser {

	/**
	 * An exception thrown if the XML document is not properly terminated.
	 */
	@SuppressWarnings("serial")
	public static class ExUnexpectedEndOfDocument extends Exception {
	    /**
	     * The message is fixed; no constructor takes a cause or detail.
	     */
	    public ExUnexpectedEndOfDocument() {
	        super("The XML document is not properly terminated.");
	    }
	}

	/**
	 * An exception thrown if an invalid end element is detected.
	 */
	@SuppressWarnings("serial")
	public static class ExInvalidEndElement extends Exception {
	}

	/**
	 * An exception thrown if an illegal character is detected.
	 */
	@SuppressWarnings("serial")
	public static class ExInvalidCharacter extends Exception {
	}
}
