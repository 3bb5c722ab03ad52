package app.asset;

import arc.xml.XmlDoc;

/**
 * Converts the text of one range bound into a comparable value of the property's type.
 */
public interface ValueParser {
	Comparable parseValue(String valueString);

	/**
	 * Reads a value held in encoded form, as the XML text of an element.
	 */
	static XmlElement parse(String encoded) {
		return new XmlDoc().parse(encoded);
	}
}
