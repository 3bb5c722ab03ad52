package arc.dtype;

import app.asset.DataType;
import app.asset.ValidationSink;
import app.asset.XmlElement;

import arc.xml.XmlDoc;

/**
 * The type of values that are XML documents: an element, or text that parses as XML.
 */
public class XmlDocType extends DataType {

	public static final XmlDocType INSTANCE = new XmlDocType();

	public XmlDocType() {
		super("document");
	}

	@Override
	public void validate(Object object, ValidationSink sink) {
		try {
			sink.accept(parse(object));
		} catch (Throwable t) {
			// Any failure, including one from parse, becomes a rejection with its message instead
			// of an exception.
			sink.reject(object, t.getMessage());
		}
	}

	/**
	 * An element is taken as it is; other values are parsed from their text.
	 */
	@Override
	public Object coerce(Object object) {
		// Null stays null, and an element is returned as the same object.
		if (object == null || object instanceof XmlElement) {
			return object;
		}
		return new XmlDoc().parse(object.toString());
	}

	/**
	 * Thrown when a value is not a valid XML document.
	 */
	@SuppressWarnings("serial")
	public static class ExInvalid extends Exception {
	}
}
