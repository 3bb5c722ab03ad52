package arc.xml;

import app.asset.XmlElement;
import app.asset.ParseResult;
import app.asset.XmlTreeParser;
import app.asset.StreamOpener;
import app.asset.DefaultStreamOpener;

import java.io.Reader;
import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

import javax.xml.parsers.ParserConfigurationException;

import lombok.SneakyThrows;

import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import app.asset.XNode;

/**
 * This class represents a parsed XML document (tree).
 */
public class XmlDoc {
    /**
     * A single map is shared by every XmlDoc. getCache hands out this same instance, so all
     * callers see the same entries.
     */
    private static final Map cache = new HashMap();

    private String encoding = null;
    private XmlElement root = null;
    private boolean validating = false;
    private boolean strict = false;
    private StreamOpener parseOptions = DefaultStreamOpener.INSTANCE;

    // Pools of parsers and builders kept for reuse
    private static Stack parserPool = new Stack();
    /**
     * Both pools are static and are touched only inside the synchronized static helpers below.
     */
    private static Stack builderPool = new Stack();

    // Whether XML 1.1 is used
    private static boolean xml11 = false;

    /**
     * Constructs an empty XML tree.
     */
    public XmlDoc() {
        root = null;
        validating = false;
    }

    /**
     * Return whether the XML parser should run in validating mode.
     *
     * @return <CODE>true</CODE> means the parser is validating
     */
    public boolean isValidating() {
        return this.validating;
    }

    /**
     * Return whether the XML parser uses strict parse errors.
     *
     * @return <CODE>true</CODE> means the parser is strict
     */
    public boolean isStrict() {
        return this.strict;
    }

    /**
     * Turn validating mode on and off. Strict mode is turned on.
     *
     * @param validation is  <CODE>true</CODE> then the parser should use
     * validaton
     */
    public void setValidating(boolean validation) {
        // This also forces strict on. Use setOptions to validate without strict errors.
        setOptions(validation, true);
    }

    /**
     * Turn validating mode and strict mode on and off.
     *
     * @param validation is  <CODE>true</CODE> then the parser should use
     * validaton
     * @param strict is <CODE>true</CODE> then the parser should use strict parse errors
     */
    public void setOptions(boolean validation, boolean strict) {
        this.validating = validation;
        this.strict = strict;
    }

    /**
     * Parses an XML document from a text string.
     *
     * @param xml the XML text to parse
     * @throws XmlDoc.ExParseError if an error happens while parsing the text
     */
    public XmlElement parse(String xml)
        { return parse(new StringReader(xml)); }

    /**
     * Parses an XML document from a Reader.
     *
     * @param reader the XML text to parse in as a Reader
     * @throws XmlDoc.ExParseError if an error happens while parsing the text
     */
    @SneakyThrows
    public XmlElement parse(Reader reader)
            {
        // Cleared first so that a failed parse leaves getRoot returning null rather than the
        // previous tree.
        root = null;
        XmlTreeParser parser=acquireParser();
        ParseResult doc;
        try {
            // Parse the xml file to produce the XML tree
            doc=parser.parse(reader, this, this.parseOptions);
            root = doc.getRoot();
            this.encoding = doc.getEncoding();
        }
        catch (SAXParseException spx) {
            // Only SAXParseException is wrapped, keeping just its message. Other checked
            // exceptions escape unwrapped through SneakyThrows.
            throw new XmlDoc.ExParseError(spx.getMessage());
        }
        finally {
            // Runs on success and failure alike, so every acquired parser goes back to the pool.
            releaseParser(parser);
        }
        return root;
    }

    /**
     * Retrieve the root element of this document.
     *
     * @return root the root element of this document's tree.
     */
    public XmlElement getRoot() {
        return this.root;
    }

    @Override
    public String toString() {
        if (root == null) {
            // A document that was never parsed, or whose parse failed, prints as an empty string.
            return "";
        }
        return root.toString();
    }

    /**
     * Takes a parser from the pool, or creates one if the pool is empty.
     *
     * @return a parser
     * @throws ParserConfigurationException
     * @throws SAXException
     */
    static private synchronized XmlTreeParser acquireParser()
                throws ParserConfigurationException, SAXException
            {
        XmlTreeParser parser;
        // Parsers are reused newest first. A new one is created only when every pooled parser is
        // in use.
        if (parserPool.isEmpty()) {
            parser = new XmlTreeParser();
        }
        else {
            parser = (XmlTreeParser)parserPool.pop();
        }
        return parser;
    }

    /**
     * Releases a parser back into the pool.
     *
     * @param parser
     */
    static private synchronized void releaseParser(XmlTreeParser parser) {
        parserPool.push(parser);
    }


    /**
     * For efficiency take from a pool of previously used StringBuilders.
     */
    static private synchronized StringBuilder takePooledBuilder() {
        if (builderPool.isEmpty()) {
            return new StringBuilder();
        }
        else {
            return (StringBuilder)builderPool.pop();
        }
    }


    /**
     * For efficiency return previously used StringBuilders to a pool.
     */
    static private synchronized void recycleBuilder(StringBuilder sb) {
        // Cleared here so every borrowed builder starts empty; its capacity is kept.
        sb.setLength(0);
        builderPool.push(sb);
    }


    public static boolean isXml11() {
        return xml11;
    }

    public static final String getXmlVersion() {
        return isXml11() ? "1.1" : "1.0";
    }

    /**
     * Pair each borrow with one returnBuilder and stop using the builder afterwards, since it is
     * cleared and handed out again.
     */
    public static StringBuilder borrowBuilder() {
        return takePooledBuilder();
    }

    public static void returnBuilder(StringBuilder sb) {
        recycleBuilder(sb);
    }

    public static Map getCache() { return cache; }

	/**
	 * An exception thrown when an error occurs parsing the XSL.
	 */
	@SuppressWarnings("serial")
	public static class ExXslParseError extends Exception {

	    private String source;
	    private String path;
	    private String location;
	    private String detail;

	    @Override
	    public String getMessage() {
	        // Null parts are omitted except detail, which is always appended. With nothing set, the
	        // message reads "Error while parsing XSL: null".
	        return formatMessage(source, path, location, detail);
	    }

	    private static String formatMessage(String source,
	                                        String path,
	                                        String location,
	                                        String detail) {
	        String message = "Error while parsing XSL";
	        if (source != null) message += ": " + source;
	        if (path != null) message += " parsing '" + path + "'";
	        if (location != null) message += ": at " + location;
	        message += ": " + detail;
	        return message;
	    }
	}

	/**
	 * An exception raised when an invalid XPath expression is detected.
	 */
	@SuppressWarnings("serial")
	public static class ExInvalidPathSyntax extends Exception {

	    /**
	     * Example: expr a[ with explain unclosed gives "Invalid XPath syntax: 'a[': unclosed".
	     */
	    public ExInvalidPathSyntax(String expr, String explain)
	        { super("Invalid XPath syntax: '"+expr+"': "+explain); }
	}

	/**
	 * Thrown when attempting to modify an XML document when the document is read-only.
	 */
	public static class ExReadOnly extends AssertionError {
	    /**
	     * Extends AssertionError, so catch Exception blocks do not catch it.
	     */
	    public ExReadOnly(XNode node) {
	        super("Attempt to modify read-only XML node: " + node.getName());
	    }
	}

	/**
	 * An exception thrown when an error occurs parsing the XML.
	 */
	@SuppressWarnings("serial")
	public static class ExParseError extends Exception {

	    private String source = null;
	    private String path = null;
	    private String location = null;
	    private String detail;

	    public ExParseError(String detail) {
	        this(detail, null);
	    }
	    public ExParseError(String detail,
	                        Throwable cause) {

	        // The initial message sees only detail. getMessage rebuilds the text from the current
	        // fields on each call, so later setters show up.
	        super(formatMessage(null, null, null, detail), cause);
	        this.detail = detail;
	    }

	    public void setSource(String source) {
	        this.source = source;
	    }

	    public void setLocation(String location) {
	        this.location = location;
	    }

	    @Override
	    public String getMessage() {
	        // E.g. source a.xml, location 3:7 and detail bad give "Error while parsing XML: a.xml: at
	        // 3:7: bad".
	        return formatMessage(source, path, location, detail);
	    }

	    private static String formatMessage(String source,
	                                        String path,
	                                        String location,
	                                        String detail) {
	        String message = "Error while parsing XML";
	        if (source != null) message += ": " + source;
	        if (path != null) message += " parsing '" + path + "'";
	        if (location != null) message += ": at " + location;
	        message += ": " + detail;
	        return message;
	    }
	}
}
