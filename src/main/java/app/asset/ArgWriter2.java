package app.asset;

import java.io.StringReader;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Writes argument XML: elements with a value and attributes, nested by push and pop. Where the
 * XML goes is up to the subclass (ArgWriter: text, XmlDocWriter: an XmlElement tree), which
 * implements the element operations; everything else is written through them.
 *
 * Values become text as follows: dates as dd-MMM-yyyy HH:mm:ss (month names in the writer's
 * locale, English by default), booleans as true or false, numbers in decimal, anything else by
 * its toString. Attributes are given as name/value pairs {n1, v1, n2, v2, ...}; a pair whose value
 * is null is left out.
 */
public abstract class ArgWriter2 {

	private static final String DATE_FORMAT = "dd-MMM-yyyy HH:mm:ss";

	private Locale locale = Locale.ENGLISH;

	/**
	 * Opens an element, which is the current one until it is closed. With close true the start
	 * tag is complete at once; with false it is left open, so that an element that gets no
	 * content is written empty (a tree writer ignores this).
	 */
	public abstract void openElement(String localName, boolean close);

	/**
	 * Opens an element that carries the given attributes, which is the current one until it is
	 * closed.
	 */
	public abstract void openElementWithAttributes(String name, String[] attrs);

	/**
	 * Closes the current element. A name that is not null must be the current element's.
	 */
	public abstract void closeElement(String name);

	/**
	 * Adds text to the current element. Null adds nothing.
	 */
	public abstract void writeValue(String text);

	/**
	 * Adds the element, with its attributes, value and children, to the current element. With
	 * clone true the tree is copied rather than taken over.
	 */
	public abstract void addElement(XmlElement element, boolean clone);

	/**
	 * Closes every element still open.
	 */
	public abstract void finish();

	/**
	 * Drops everything written, so that the writer can be used for another document.
	 */
	public abstract void reset();

	/**
	 * Begins a new document; unless a subclass says otherwise, the same as reset().
	 */
	public void start() {
		reset();
	}

	/**
	 * Sets the locale for the month names of dates; null means English.
	 */
	public void setLocale(Locale locale) {
		this.locale = locale == null ? Locale.ENGLISH : locale;
	}

	/**
	 * Opens an element, which takes the elements and values written until pop().
	 */
	public void push(String name) {
		// Leaving the tag unclosed lets an element that gets no content be written empty.
		openElement(name, false);
	}

	/**
	 * Opens an element with attributes, which takes the elements and values written until pop().
	 */
	public void push(String name, String[] attrs) {
		if (attrs == null) {
			openElement(name, false);
		} else {
			openElementWithAttributes(name, attrs);
		}
	}

	/**
	 * Closes the element opened last.
	 */
	public void pop() {
		closeElement(null);
	}

	/**
	 * Writes {@code <name>value</name>}; a null value gives an element with no content.
	 */
	public void add(String name, Object value) {
		add(name, null, value);
	}

	/**
	 * Writes {@code <name a="v" ...>value</name>}; a null value gives an element with no content.
	 */
	public void add(String name, String[] attrs, Object value) {
		// The value goes between open and close; with null, writeValue adds nothing and the
		// element stays empty.
		push(name, attrs);
		writeValue(toText(value));
		closeElement(name);
	}

	/**
	 * Writes an element that has attributes only.
	 */
	public void writeEmptyElement(String name, String[] attrs) {
		push(name, attrs);
		// No value is written, so only the attributes are left.
		closeElement(name);
	}

	/**
	 * Adds a piece of XML text: zero or more elements, possibly with text between them. Here it
	 * is read and written again element by element, whitespace between elements dropped (a text
	 * writer may append it as it stands).
	 *
	 * @throws IllegalArgumentException if the text is not well-formed XML.
	 */
	public void addRaw(String xml) {
		// Null or empty text writes nothing and is not parsed.
		if (xml == null || xml.isEmpty()) {
			return;
		}
		Node root;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// A piece that holds a DOCTYPE is refused, so no DTD or entity declarations in it are
			// ever read.
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			// The piece may hold several elements, so it is read inside an element of its own.
			InputSource source = new InputSource(new StringReader("<raw>" + xml + "</raw>"));
			DocumentBuilder builder = factory.newDocumentBuilder();
			// Faults are thrown, not printed.
			builder.setErrorHandler(new DefaultHandler());
			root = builder.parse(source).getDocumentElement();
		} catch (Exception e) {
			// Every fault, whether in configuring the parser or in parsing, reaches the caller as
			// this one exception.
			throw new IllegalArgumentException("Not well-formed XML: " + e.getMessage(), e);
		}
		// Only the children of the wrapping raw element are written, never the wrapper itself.
		writeChildren(root);
	}

	private void writeChildren(Node parent) {
		// A first pass finds whether the parent has any element children, because whitespace is
		// dropped only between elements.
		boolean hasElements = false;
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			hasElements |= n.getNodeType() == Node.ELEMENT_NODE;
		}
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n.getNodeType() == Node.ELEMENT_NODE) {
				NamedNodeMap map = n.getAttributes();
				String[] attrs = null;
				// Attribute pairs are passed only when the element has attributes, since null
				// attrs makes push open the element left unclosed.
				if (map.getLength() > 0) {
					attrs = new String[map.getLength() * 2];
					for (int i = 0; i < map.getLength(); i++) {
						// The attributes go in the name/value pair form, in the order the DOM map
						// gives.
						attrs[2 * i] = map.item(i).getNodeName();
						attrs[2 * i + 1] = map.item(i).getNodeValue();
					}
				}
				push(n.getNodeName(), attrs);
				writeChildren(n);
				// The name is passed so that the close is checked against the element this loop
				// opened.
				closeElement(n.getNodeName());
			} else if (n.getNodeType() == Node.TEXT_NODE || n.getNodeType() == Node.CDATA_SECTION_NODE) {
				String text = n.getNodeValue();
				// Blank text is kept in an element that holds text only, so <a> </a> keeps its
				// space while the line breaks around <b/> in <a><b/></a> are dropped.
				if (!hasElements || !text.isBlank()) {
					writeValue(text);
				}
			}
		}
	}

	/**
	 * The text that a value is written as; null for null.
	 */
	private String toText(Object value) {
		if (value == null || value instanceof String) {
			// Casting null gives null, so a null value is written as no content.
			return (String) value;
		}
		if (value instanceof Date) {
			// A new format is made on each call, since SimpleDateFormat keeps state and is not
			// thread-safe.
			return new SimpleDateFormat(DATE_FORMAT, locale).format((Date) value);
		}
		if (value instanceof BigDecimal) {
			return ((BigDecimal) value).toPlainString();
		}
		// NaN and the infinities fall through to toString, because new BigDecimal cannot parse
		// them.
		if ((value instanceof Double || value instanceof Float) && Double.isFinite(((Number) value).doubleValue())) {
			// Plain decimal, never an exponent: 1.0E10 is written 10000000000.
			return new BigDecimal(value.toString()).toPlainString();
		}
		return value.toString();
	}

	/** Same as push(name). */
	public void openElement(String name) {
		push(name);
	}

	/** Same as push(name). */
	public void startElement(String name) {
		push(name);
	}

	/** Same as push(name, attrs). */
	public void startElement(String name, String[] attrs) {
		push(name, attrs);
	}

	/** Same as push(name, attrs). */
	public void addWithAttributes(String name, String[] attrs) {
		push(name, attrs);
	}

	/** Same as pop(). */
	public void closeElement() {
		pop();
	}

	/** Same as pop(). */
	public void endElement() {
		pop();
	}

	/** Same as pop(). */
	public void end() {
		pop();
	}

	/** Same as add(name, value). */
	public void put(String name, Object value) {
		add(name, value);
	}

	/** Same as add(name, value). */
	public void write(String name, Object value) {
		add(name, value);
	}

	/** Same as add(name, value). */
	public void writeLeaf(String name, Object value) {
		add(name, value);
	}

	/** Same as add(name, attrs, value). */
	public void writeElement(String name, String[] attrs, Object value) {
		add(name, attrs, value);
	}

	/** Same as add(name, value). */
	public void addBoolean(String name, boolean value) {
		add(name, value);
	}

	/** Same as add(name, value). */
	public void addFlag(String name, boolean value) {
		add(name, value);
	}

	/** Same as add(name, value). */
	public void putFlag(String name, boolean value) {
		add(name, value);
	}

	/** Same as addRaw(xml). */
	public void add(String xml) {
		addRaw(xml);
	}

	/** Same as addElement(element, true). */
	public void add(XmlElement element) {
		addElement(element, true);
	}
}
