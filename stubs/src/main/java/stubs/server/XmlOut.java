// Stand-in for the asset server: writing the XML of its replies.
package stubs.server;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Builds XML text: elements with attributes (name, value pairs; null values left out) and escaped text.
 */
final class XmlOut {

	private final StringBuilder text = new StringBuilder();
	private final Deque<String> open = new ArrayDeque<>();

	/** Opens an element that later elements go into, until pop(). */
	XmlOut push(String name, String... attributes) {
		start(name, attributes);
		text.append('>');
		open.push(name);
		return this;
	}

	/** Closes the element last pushed. */
	XmlOut pop() {
		text.append("</").append(open.pop()).append('>');
		return this;
	}

	/** Writes a whole element; a null value gives an empty element. */
	XmlOut add(String name, Object value, String... attributes) {
		start(name, attributes);
		if (value == null) {
			text.append("/>");
		} else {
			text.append('>').append(escape(String.valueOf(value))).append("</").append(name).append('>');
		}
		return this;
	}

	/** Writes XML text as it is. */
	XmlOut raw(String xml) {
		text.append(xml);
		return this;
	}

	boolean isEmpty() {
		return text.length() == 0;
	}

	@Override
	public String toString() {
		return text.toString();
	}

	private void start(String name, String[] attributes) {
		text.append('<').append(name);
		text.append(attributes(attributes));
	}

	/** Attribute pairs as text, with a leading space before each. */
	static String attributes(String... pairs) {
		StringBuilder s = new StringBuilder();
		for (int i = 0; i + 1 < pairs.length; i += 2) {
			if (pairs[i + 1] != null) {
				s.append(' ').append(pairs[i]).append("=\"").append(escape(pairs[i + 1])).append('"');
			}
		}
		return s.toString();
	}

	/** Escapes & < > and " for text and attribute values. */
	static String escape(String s) {
		StringBuilder e = new StringBuilder(s.length());
		for (char c : s.toCharArray()) {
			switch (c) {
			case '&': e.append("&amp;"); break;
			case '<': e.append("&lt;"); break;
			case '>': e.append("&gt;"); break;
			case '"': e.append("&quot;"); break;
			default: e.append(c);
			}
		}
		return e.toString();
	}
}
