/*
 * Parses with a SAX parser whose validation follows the XmlDoc, feeding every event to one
 * TreeBuilder. The builder keeps a stack of open elements beside a stack of text buffers and is
 * itself returned as the result, giving the root and the declared encoding. The XmlDoc's strict
 * flag decides whether recoverable errors stop the parse.
 */
package app.asset;

import arc.xml.XmlDoc;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.ext.Locator2;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Parses XML text into a tree of XmlElement. Attributes become XAttribute nodes and the text
 * inside an element becomes its value; text that is only white space between child elements is
 * dropped. A parser may be used again once a parse has ended.
 */
public class XmlTreeParser {

	public ParseResult parse(Reader reader, XmlDoc doc, StreamOpener opener)
			throws ParserConfigurationException, SAXException, IOException {
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setValidating(doc.isValidating());
		SAXParser parser = factory.newSAXParser();
		TreeBuilder builder = new TreeBuilder(doc.isStrict(), opener);
		parser.parse(new InputSource(reader), builder);
		return builder;
	}

	private static class TreeBuilder extends DefaultHandler implements ParseResult {

		private final boolean strict;
		private final StreamOpener opener;
		/**
		 * Each startElement pushes onto this and texts, and each endElement pops both, so the two
		 * stay the same length and their last entries belong to the innermost open element.
		 */
		private final List<XmlElement> open = new ArrayList<XmlElement>();
		private final List<StringBuilder> texts = new ArrayList<StringBuilder>();
		private Locator locator;
		private XmlElement root;

		TreeBuilder(boolean strict, StreamOpener opener) {
			this.strict = strict;
			this.opener = opener;
		}

		@Override
		public XmlElement getRoot() {
			return root;
		}

		@Override
		public String getEncoding() {
			// Only a Locator2 reports the encoding, so other parsers give null.
			return locator instanceof Locator2 ? ((Locator2) locator).getEncoding() : null;
		}

		@Override
		public void setDocumentLocator(Locator locator) {
			this.locator = locator;
		}

		@Override
		public void startElement(String uri, String localName, String qName, Attributes attributes) {
			XmlElement e = new XmlElement(qName);
			for (int i = 0; i < attributes.getLength(); i++) {
				e.addAttribute(new XAttribute(attributes.getQName(i), attributes.getValue(i)));
			}
			// The first element has no open parent, so it becomes the root.
			if (open.isEmpty()) {
				root = e;
			} else {
				open.get(open.size() - 1).addChild(e);
			}
			open.add(e);
			texts.add(new StringBuilder());
		}

		@Override
		public void characters(char[] ch, int start, int length) {
			if (!texts.isEmpty()) {
				texts.get(texts.size() - 1).append(ch, start, length);
			}
		}

		@Override
		public void endElement(String uri, String localName, String qName) {
			XmlElement e = open.remove(open.size() - 1);
			String text = texts.remove(texts.size() - 1).toString();
			// Text is gathered around child elements too: "<a>x<b/>y</a>" gives a the value "xy",
			// while "<a> <b/> </a>" gives none; text is kept untrimmed.
			if (!text.isEmpty() && !(e.hasChildren() && text.trim().isEmpty())) {
				e.setValue(text);
			}
		}

		@Override
		public InputSource resolveEntity(String publicId, String systemId) {
			// External entities are opened through the opener rather than fetched by the parser.
			return new InputSource(opener.open(systemId, null));
		}

		@Override
		public void error(SAXParseException e) throws SAXParseException {
			// Otherwise recoverable errors are ignored; fatal errors still throw through
			// DefaultHandler.
			if (strict) {
				throw e;
			}
		}
	}
}
