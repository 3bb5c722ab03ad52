/*
 * Implements the ArgWriter2 calls by forwarding each one to a wrapped XmlDocMaker. Opening calls
 * become addElement, closeElement becomes pop, text goes to appendText, and start and reset both
 * call the maker's reset. The no-argument constructor uses a root element named root.
 */
package app.asset;

import arc.xml.XmlDocMaker;

// == XmlDocWriter
// a writer that builds an XML document
public class XmlDocWriter extends ArgWriter2 {

	private XmlDocMaker writer;

	public XmlDocWriter() {
		this(new XmlDocMaker("root"));
	}

	public XmlDocWriter(String rootElementName) {
		this(new XmlDocMaker(rootElementName));
	}

	public XmlDocWriter(XmlDocMaker writer) {
		super();
		this.writer = writer;
	}

	// access the root document element
	public XmlElement getElement() {
		return writer.getRoot();
	}

	/**
	 * Returns the root element, the same as getElement.
	 */
	public XmlElement getCurrentElement() {
		return writer.getRoot();
	}

	@Override
	public void addElement(XmlElement element, boolean clone) {
		// With clone set, the copy from element.copy() is appended instead of the caller's
		// element.
		writer.appendNode(clone ? element.copy() : element, true);
	}

	@Override
	public void openElementWithAttributes(String name, String[] attrs) {
		writer.addElement(name, attrs);
	}

	@Override
	public void openElement(String localName, boolean close) {
		writer.addElement(localName, null);
	}

	@Override
	public void closeElement(String string) {
		writer.pop();
	}

	@Override
	public void writeValue(String text) {
		writer.appendText(text);
	}

	@Override
	public void start() {
		writer.reset();
	}

	@Override
	public void finish() {
		writer.finish();
	};

	@Override
	public void reset() {
		writer.reset();
	}

}

// EOF
