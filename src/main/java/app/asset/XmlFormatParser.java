package app.asset;

import arc.xml.XmlDoc;

/**
 * Class to represent a document format parser for XML-based metadata.
 * 
 * 
 */
public class XmlFormatParser implements FormatParser {

	/**
	 * Method that processes the supplied metadata.
	 * 
	 * @param metadata
	 *            Metadata to be parsed.
	 * @return Parsed root element, or null if parsing failed.
	 */
	@Override
	public XmlElement parse(String metadata) {
		// Create the doc
		XmlElement root = null;

		// Create the parser and throw the results back
		XmlDoc xml = new XmlDoc();
		// Validating parse.
		xml.setValidating(true);
		// Any failure is printed and null is returned, so callers must null-check the result.
		try {
			root = xml.parse(metadata);
		} catch (Throwable t) {
			t.printStackTrace();
		}

		return root;
	}
}
