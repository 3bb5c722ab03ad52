/*
 * Parses JSON text by recursive descent. The constructor requires one top-level object, and
 * readObject, readArray, readValue, readString and readNumber each consume their construct from a
 * shared Cursor, leaving its position just after it. Members keep their text order through a
 * LinkedHashMap; a repeated key keeps its first position but takes its last value. Each syntax
 * error becomes an IllegalArgumentException naming the offset where reading stopped.
 */
package app.asset;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A structure read from JSON text: each key of the top-level object maps to a value, which is a
 * nested StringSource for an object, an Object[] for an array, a String, a Number (Long for whole
 * numbers that fit, else BigDecimal), a Boolean, or null.
 */
public class StringSource {

	/**
	 * Member values by name; a nested object is wrapped in its own StringSource over such a map.
	 */
	private final Map<String, Object> values;

	/**
	 * Reads the text, which must hold one JSON object.
	 *
	 * @throws IllegalArgumentException if the text is not a JSON object.
	 */
	public StringSource(String text) {
		Cursor c = new Cursor(text);
		c.skipSpace();
		// A byte order mark left by decoding is not part of the JSON.
		if (c.more() && c.peek() == '\uFEFF') {
			c.pos++;
			c.skipSpace();
		}
		// Only an object may come first, so an array, a bare value or empty text fails here.
		if (!c.more() || c.peek() != '{') {
			throw c.error("Expected a JSON object");
		}
		this.values = readObject(c);
		c.skipSpace();
		// Only whitespace may follow the closing brace, e.g. "{} x" fails at offset 3.
		if (c.more()) {
			throw c.error("Unexpected text after the JSON object");
		}
	}

	/**
	 * Used for nested objects that readObject has already read.
	 */
	private StringSource(Map<String, Object> values) {
		this.values = values;
	}

	/**
	 * The keys in the order of the text.
	 */
	public Collection<String> keys() {
		return Collections.unmodifiableCollection(values.keySet());
	}

	public Object get(String key) {
		return values.get(key);
	}

	private static Map<String, Object> readObject(Cursor c) {
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		c.expect('{');
		c.skipSpace();
		// An empty object returns at once; otherwise members are read until '}' follows a value,
		// and a trailing comma as in {"a":1,} fails because no member name follows.
		if (c.take('}')) {
			return map;
		}
		while (true) {
			c.skipSpace();
			if (!c.more() || c.peek() != '"') {
				throw c.error("Expected a member name");
			}
			String key = readString(c);
			c.skipSpace();
			c.expect(':');
			map.put(key, readValue(c));
			c.skipSpace();
			if (c.take('}')) {
				return map;
			}
			c.expect(',');
		}
	}

	private static Object[] readArray(Cursor c) {
		List<Object> list = new ArrayList<Object>();
		c.expect('[');
		c.skipSpace();
		if (c.take(']')) {
			return list.toArray();
		}
		while (true) {
			// A trailing comma as in [1,] fails here, since readValue meets ']' and reports it as
			// unexpected.
			list.add(readValue(c));
			c.skipSpace();
			if (c.take(']')) {
				return list.toArray();
			}
			c.expect(',');
		}
	}

	private static Object readValue(Cursor c) {
		c.skipSpace();
		if (!c.more()) {
			throw c.error("Expected a value");
		}
		char ch = c.peek();
		switch (ch) {
		case '{':
			return new StringSource(readObject(c));
		case '[':
			return readArray(c);
		case '"':
			return readString(c);
		case 't':
			c.word("true");
			return Boolean.TRUE;
		case 'f':
			c.word("false");
			return Boolean.FALSE;
		case 'n':
			c.word("null");
			return null;
		default:
			// Only a minus or a digit can start a number, so "+1" or ".5" reach the error.
			if (ch == '-' || (ch >= '0' && ch <= '9')) {
				return readNumber(c);
			}
			throw c.error("Unexpected character '" + ch + "'");
		}
	}

	private static String readString(Cursor c) {
		c.expect('"');
		StringBuilder sb = new StringBuilder();
		while (true) {
			if (!c.more()) {
				throw c.error("Unterminated string");
			}
			char ch = c.text.charAt(c.pos++);
			if (ch == '"') {
				return sb.toString();
			}
			if (ch != '\\') {
				sb.append(ch);
				continue;
			}
			if (!c.more()) {
				throw c.error("Unterminated escape");
			}
			char e = c.text.charAt(c.pos++);
			switch (e) {
			case '"':
			case '\\':
			case '/':
				sb.append(e);
				break;
			case 'b':
				sb.append('\b');
				break;
			case 'f':
				sb.append('\f');
				break;
			case 'n':
				sb.append('\n');
				break;
			case 'r':
				sb.append('\r');
				break;
			case 't':
				sb.append('\t');
				break;
			case 'u':
				if (c.pos + 4 > c.text.length()) {
					throw c.error("Short unicode escape");
				}
				try {
					sb.append((char) Integer.parseInt(c.text.substring(c.pos, c.pos + 4), 16));
				} catch (NumberFormatException ex) {
					throw c.error("Bad unicode escape");
				}
				c.pos += 4;
				break;
			default:
				throw c.error("Bad escape '\\" + e + "'");
			}
		}
	}

	private static Number readNumber(Cursor c) {
		int start = c.pos;
		// Gathers the longest run of number characters and lets BigDecimal judge it, so "1-2" is
		// gathered whole and rejected.
		while (c.more() && "+-0123456789.eE".indexOf(c.peek()) >= 0) {
			c.pos++;
		}
		String s = c.text.substring(start, c.pos);
		try {
			BigDecimal d = new BigDecimal(s);
			// Text without a point or exponent becomes a Long when it fits, e.g. 42 gives Long 42,
			// while 9223372036854775808 stays BigDecimal; "1.0" and "1e2" stay BigDecimal.
			if (s.indexOf('.') < 0 && s.indexOf('e') < 0 && s.indexOf('E') < 0) {
				try {
					return Long.valueOf(d.longValueExact());
				} catch (ArithmeticException tooLarge) {
					return d;
				}
			}
			return d;
		} catch (NumberFormatException e) {
			// The reported offset is the number's first character.
			c.pos = start;
			throw c.error("Bad number '" + s + "'");
		}
	}

	/**
	 * The text being read and the position in it.
	 */
	private static final class Cursor {
		final String text;
		int pos = 0;

		Cursor(String text) {
			if (text == null) {
				throw new IllegalArgumentException("No JSON text");
			}
			this.text = text;
		}

		boolean more() {
			return pos < text.length();
		}

		char peek() {
			return text.charAt(pos);
		}

		void skipSpace() {
			// Only the four JSON whitespace characters are skipped; any other space character
			// counts as unexpected text.
			while (more() && (peek() == ' ' || peek() == '\t' || peek() == '\n' || peek() == '\r')) {
				pos++;
			}
		}

		boolean take(char ch) {
			if (more() && peek() == ch) {
				pos++;
				return true;
			}
			return false;
		}

		void expect(char ch) {
			if (!take(ch)) {
				throw error("Expected '" + ch + "'");
			}
		}

		void word(String w) {
			if (!text.startsWith(w, pos)) {
				throw error("Expected " + w);
			}
			pos += w.length();
		}

		/**
		 * Returned rather than thrown, so callers write throw c.error(...) and the compiler sees
		 * that the branch ends.
		 */
		IllegalArgumentException error(String message) {
			return new IllegalArgumentException(message + " at offset " + pos);
		}
	}
}
