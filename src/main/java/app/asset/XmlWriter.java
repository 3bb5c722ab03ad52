package app.asset;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Serializes StringSource structures, arrays and plain values to XML text. In a StringSource, the
 * key "$" holds element text, keys starting with "@" become attributes, and every other key
 * becomes a child element.
 */
public class XmlWriter {

	public static final Character AMP = '&';

	public static final Character LT = '<';

	public static final Character GT = '>';

	public static final Character SLASH = '/';

	public static final Character QUOT = '"';

	public static final Character APOS = '\'';

	public static final Character BANG = '!';

	public static final Character QUESTION = '?';

	public static final Character EQUALS = '=';

	/**
	 * Returns a raw Iterable, so the caller casts it to Iterable<Integer>.
	 */
	private static Iterable  codePoints(final String value) {
		return new CodePointIterable(value);
	}

	/**
	 * Escapes the five XML special characters as named entities. Other disallowed code points
	 * become hex references, e.g. U+0001 becomes "&#x1;". The loop works by code point, so
	 * surrogate pairs are written whole.
	 */
	public static String escapeXml(final String s) {
		final StringBuilder builder = new StringBuilder(s.length());
		for (final int codePoint : (Iterable<Integer>) codePoints(s)) {
			switch (codePoint) {
			case '&':
				builder.append("&amp;");
				break;
			case '<':
				builder.append("&lt;");
				break;
			case '>':
				builder.append("&gt;");
				break;
			case '"':
				builder.append("&quot;");
				break;
			case '\'':
				builder.append("&apos;");
				break;
			default:
				if (isInvalidXmlChar(codePoint)) {
					builder.append("&#x");
					builder.append(Integer.toHexString(codePoint));
					builder.append(";");
				} else
					builder.appendCodePoint(codePoint);
			}
		}
		return (builder.toString());
	}

	/**
	 * && binds tighter than ||. The allowed ranges are 0x20-0xD7FF, 0xE000-0xFFFD and
	 * 0x10000-0x10FFFF, minus ISO controls. Every code point below 32 fails the range test, tab,
	 * LF and CR included, so those are written as references too.
	 */
	private static boolean isInvalidXmlChar(int codePoint) {
		return (Character.isISOControl(codePoint) && codePoint != 0x9 && codePoint != 0xa && codePoint != 0xd)
				|| (codePoint < 32 || codePoint > 55295)
				&& (codePoint < 57344 || codePoint > 65533)
				&& (codePoint < 65536 || codePoint > 1114111);
	}

	public static String toXml(Object object) {
		return toXmlWithName(object, null);
	}

	/**
	 * A null name means no enclosing element. A plain value with no name comes back in double
	 * quotes rather than as an element.
	 */
	public static String toXmlWithName(Object object, String name) {
		StringBuilder builder = new StringBuilder();
		boolean attributesClosed = false;

		// ensure name is a valid XML element name.
		String en = normalizeName(name);

		// is it a structure?
		if (object instanceof StringSource) {

			// tag opening
			if (en != null) {
				builder.append('<');
				builder.append(en);
			}

			StringSource ss = (StringSource) object;

			// sort the keys so that attributes can be at the beginning of the
			// element
			List<String> keys = new ArrayList<String>(ss.keys());
			Collections.sort(keys, new DollarAtComparator());
			for (String key : keys) {
				Object v = ss.get(key);

				if (v == null) {
					// null is written as an empty element
					v = "";
				} else if (v.getClass().isArray()) {
					// wrap arrays so it is easier to handle
					v = new ArrayWrapper(v);
				}

				// set element value
				if ("$".equals(key)) {
					// The start tag's '>' must come before any text or child. attributesClosed
					// makes sure it is written only once.
					if (en != null && !attributesClosed) {
						builder.append('>');
						attributesClosed = true;
					}
					if (v instanceof ArrayWrapper) {
						ArrayWrapper aw = (ArrayWrapper) v;
						int i = 0;
						// Array text values are joined by newlines, e.g. ["a","b"] gives "a\nb".
						for (Object o : aw) {
							if (i > 0) {
								builder.append('\n');
							}
							builder.append(escapeXml(o.toString()));
							i++;
						}
					} else {
						builder.append(escapeXml(v.toString()));
					}

				} else if (key.startsWith("@")) {
					// attribute
					String at = String.format(" %s=\"%s\"",
							key.substring(1), escapeXml(v.toString()));

					builder.append(at);

				} else {
					// just normal nested child objects
					if (v instanceof ArrayWrapper) {
						// array
						if (en != null && !attributesClosed) {
							builder.append('>');
							attributesClosed = true;
						}
						ArrayWrapper aw = (ArrayWrapper) v;
						for (Object o : aw) {
							// a nested array is wrapped in an element named by the key
							if (o instanceof ArrayWrapper) {
								builder.append('<').append(key).append('>')
										.append(toXml(o)).append("</").append(key).append('>');
							} else {
								// value
								builder.append(toXmlWithName(o, key));
							}
						}

					} else if ("".equals(v)) {
						// empty element
						if (en != null && !attributesClosed) {
							builder.append('>');
							attributesClosed = true;
						}
						builder.append('<').append(key).append("/>");
					} else {
						// child object, (simple element)
						if (en != null && !attributesClosed) {
							builder.append('>');
							attributesClosed = true;
						}
						builder.append(toXmlWithName(v, key));
					}
				}
			}

			// tag closing
			if (en != null) {
				// An element with only attributes still gets a separate end tag, e.g. <x
				// a="1"></x>.
				if (!attributesClosed)
					builder.append('>');
				builder.append("</").append(en).append('>');
			}

		} else if (object == null || !(object instanceof ArrayWrapper || object.getClass().isArray())) {
			// basic type
			String value;
			if (object == null) {
				// a null value is shown as the text "null"
				value = "null";
			} else {
				value = escapeXml(object.toString());
			}

			// not inside a complex object, so just spit out the un-qualified
			// value
			if (en == null)
				return "\"" + value + "\"";

			// Only an empty string gives a self-closing tag, e.g. name "n" gives <n/>. A null
			// value arrives here as the text "null".
			if (value.length() == 0) {
				// empty element format
				builder.append('<').append(en).append("/>");
			} else {
				builder.append('<').append(en).append('>').append(value)
						.append("</").append(en).append('>');
			}
		} else {
			// an array (of something); each element is written as a repeated
			// tag, named "array" when there is no name.

			ArrayWrapper aw = null;
			if (object.getClass().isArray()) {
				aw = new ArrayWrapper(object);
			} else {
				aw = (ArrayWrapper) object;
			}

			for (Object o : aw) {
				// Each item repeats the same tag, e.g. name "item" with [1,2] gives
				// <item>1</item><item>2</item>.
				builder.append(toXmlWithName(o, en == null ? "array" : en));
			}
		}

		return builder.toString();

	}

	/**
	 * Changes only a leading dot (".x" becomes "dotx") and a leading digit ("1a" becomes "_1a").
	 * All other characters pass through unchanged.
	 */
	private static String normalizeName(String name) {
		if (name == null) {
			return null;
		}

		// replace a leading dot with 'dot'
		if(name.startsWith(".")){
			name = "dot" + name.substring(1); 
		}
		
		if (Pattern.matches("^[0-9].*$", name)) {
			name = "_" + name;
		} 
		return name;
	}
}
