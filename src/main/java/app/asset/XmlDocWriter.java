package app.asset;

import arc.xml.XmlDocMaker;

// == XmlDocWriter
// a writer that builds an XML document
public class XmlDocWriter extends ArgWriter2 {

	private XmlDocMaker writer;

	/**
	 * The root element is named "root" when no name is given.
	 */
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
		return writer.getElement();
	}

	/**
	 * Returns the same element as getElement().
	 */
	public XmlElement getCurrentElement() {
		return writer.getElement();
	}

	@Override
	public void addElement(XmlElement element, boolean clone) {
		writer.addElement(element, clone);
	}

	@Override
	public void addAttributes(String name, String[] attrs) {
		writer.addAttributes(name, attrs);
	}

	@Override
	public void openElement(String localName, boolean close) {
		writer.openElement(localName);
	}

	@Override
	public void closeElement(String string) {
		writer.closeElement(string);
	}

	@Override
	public void writeValue(String text) {
		writer.appendText(text);
	}

	@Override
	public void start() {
		writer.start();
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
