/*
 * Static text helpers: null-aware equality and emptiness tests, backslash escaping and unescaping,
 * joining of collections, iterators and arrays, token comparison, and case and length changes.
 * Unescaping walks one StringCharacterIterator through unescape, readEscape and the two numeric
 * readers. Each reader leaves the iterator on the last char it consumed, so the caller's next()
 * resumes right after the sequence. Escape errors leave through rethrow, so a checked exception
 * can reach callers of unescape without being declared. Several join helpers return null, not an
 * empty string, for null or empty input.
 */
package app.asset;

import java.nio.charset.Charset;
import java.text.CharacterIterator;
import java.text.StringCharacterIterator;
import java.util.Iterator;

// == Strings
// String utility library
public class Strings {
	public static final Charset UTF8 = Charset.forName("UTF-8");

	// handles the "single quotes" escape operation
	public static String escapeSingleQuotes(String str) {
		return escapeChar(str, "\\", '\'');
	}

	// handles the "double quotes" escape operation
	public static String escapeDoubleQuotes(String str) {
		return escapeChar(str, "\\", '"');
	}

	// inserts the escape text before each occurrence of the char
	public static String escapeChar(String text, String escape, char c) {
		if (text == null)
			return null;
		// if not needed, then do not do much
		if (text.indexOf(c) == -1)
			return text;
		// The 16 extra chars only size the buffer for a few escapes; it grows as needed.
		StringBuilder sb = new StringBuilder(text.length() + 16);
		int end = -1;
		int start = 0;
		while (start >= 0) {
			// Searching from end + 1 finds each occurrence once; setting start to end keeps the
			// found char at the head of the next chunk, so the escape lands right before it: a'b'c
			// becomes a\'b\'c.
			end = text.indexOf(c, end + 1);
			if (end == -1)
				break;

			sb.append(text.substring(start, end));
			sb.append(escape);
			start = end;
		}
		// append the rest, after all escapes...
		sb.append(text.substring(start));

		return sb.toString();
	}

	/**
	 * Two nulls count as equal; null never equals a non-null string.
	 */
	public static boolean equalsNullSafe(String one, String other) {
		if (one == null) {
			if (other != null)
				return false;
		} else {
			if (other == null)
				return false;
			if (!one.equals(other))
				return false;
		}

		// we got it
		return true;
	}

	public static boolean equalsIgnoreCaseNullSafe(String one, String other) {
		if (one == null) {
			if (other != null)
				return false;
		} else {
			if (other == null)
				return false;
			if (!one.equalsIgnoreCase(other))
				return false;
		}
		// we got it
		return true;
	}

	// true for a non-empty string made only of whitespace
	public static boolean isWhitespaceOnly(String source) {
		// Empty input returns false here, whereas isBlank returns true for it.
		if (source == null || source.length() == 0)
			return false;
		for (int i = 0; i < source.length(); i++) {
			if (!Character.isWhitespace(source.charAt(i)))
				return false;
		}
		return true;
	}

	// resolves backslash escape sequences
	public static String unescape(String str, char quote) {
		// Each escape sequence collapses to a single char: the text a\tb (backslash, t) yields a,
		// a tab char, then b.
		StringBuffer builder = new StringBuffer(str.length());
		StringCharacterIterator iter = new StringCharacterIterator(str);
		char c = iter.current();
		while (c != CharacterIterator.DONE) {
			switch (c) {
				// backslash starts an escape sequence
				case '\\':
					// readEscape leaves the iterator on the last char of the sequence, so the
					// iter.next below resumes right after it.
					c = readEscape(iter, quote);
					builder.append(c);
					break;
				default:
					// just append the char as is...
					builder.append(c);
			}
			c = iter.next();
		}
		return builder.toString();
	}

	// reads the current escape sequence...
	private static char readEscape(StringCharacterIterator iter, char quote) {
		try {
			char c = iter.next();
			if (c == CharacterIterator.DONE)
				throw new Exception("Invalid string literal - unexpected end of escape.");

			// Checked before the switch, so escaping the chosen quote char works even when it is
			// not one of the standard escape letters.
			if (c == quote)
				return quote;
			switch (c) {
				case 'b':
					return '\b';
				case 'f':
					return '\f';
				case 'n':
					return '\n';
				case 'r':
					return '\r';
				case 't':
					return '\t';
				case 'u':
					return readUnicodeEscape(iter);
				case '\\':
					return c;
				// A leading 0-3 allows three octal digits and 4-9 only two, which keeps each value
				// within 255: \101 gives 65 (A), \47 gives 39.
				case '0':
				case '1':
				case '2':
				case '3':
					return readOctalEscape(iter, 3);
				case '4':
				case '5':
				case '6':
				case '7':
				case '8':
				case '9':
					return readOctalEscape(iter, 2);
			}
			// Any other escape letter is rejected; this checked Exception, and any parse error
			// from the numeric readers, goes out through the catch and rethrow.
			throw new Exception("Invalid string literal - invalid escape sequence");
		} catch (java.lang.Throwable ex) {
			throw rethrow(ex);
		}
	}

	// convenience method which parses an escaped unicode sequence.
	private static char readUnicodeEscape(StringCharacterIterator iter) {
		// the chars forming the escape sequence
		StringBuffer senc = new StringBuffer(4);
		// we need to only take the first 4 chars
		char c = iter.next();
		// Collects up to four chars after the u; when the loop ends it has already read one char
		// past them.
		while (c != CharacterIterator.DONE && senc.length() != 4) {
			senc.append(c);
			c = iter.next();
		}
		iter.previous();
		// When fewer than four chars remain, whatever was gathered is parsed; an empty or non-hex
		// group makes parseInt throw NumberFormatException.
		int hex_value = Integer.parseInt(senc.toString(), 16);
		return (char) hex_value;
	}

	// convenience method which parses an octal sequence of at most nmax chars
	private static char readOctalEscape(StringCharacterIterator iter, int nmax) {
		// the chars forming the byte
		StringBuffer b = new StringBuffer(nmax);
		// current char is the first digit
		b.append(iter.current());
		// we need to only take the first nmax chars
		char c = iter.next();
		// The first digit is the escape char itself, so b already holds one digit; more are taken
		// only while they are octal and the total has not reached nmax.
		while (c != CharacterIterator.DONE && c >= '0' && c <= '7' && b.length() != nmax) {
			b.append(c);
			c = iter.next();
		}
		// Steps back past the char that ended the loop, so the caller's next() reads it again.
		iter.previous();
		int octetValue = Integer.parseInt(b.toString(), 8);
		return (char) octetValue;

	}

	// implements a join operation for arbitrary Collections
	public static String join(java.util.Collection coll) {
		// The output is always bracketed: a null or empty collection gives [], and each element,
		// null included, is rendered through string concatenation, for example [a,null,b].
		StringBuffer buffer = new StringBuffer();
		buffer.append("[");
		if (coll != null) {
			boolean first = true;
			java.util.Iterator iter = coll.iterator();
			while (iter.hasNext()) {
				if (first) {
					first = false;
				} else {
					buffer.append(",");
				}
				String value = iter.next() + "";
				buffer.append(value);
			}
		}
		buffer.append("]");
		return buffer.toString();
	}

	public static String joinFiltered(java.util.Collection list, String sep, Transformer2 trans) {
		if (list == null)
			return null;
		java.util.Collection tempList = null;
		// With a transformer the mapped collection is joined, otherwise the original one; nulls
		// are not skipped.
		if (trans != null)
			tempList = CollectionUtils3.map(list, trans);
		return Strings.joinIterator(tempList != null ? tempList.iterator() : list.iterator(), sep);
	}

	public static String joinList(java.util.List list, String sep) {
		return Strings.joinIteratorWith(list.iterator(), sep, true);
	}

	public static String joinIterator(Iterator iterator, String sep) {
		return Strings.joinIteratorWith(iterator, sep, false);
	}

	// with 'with' set, the separator is only added before non-null elements
	public static String joinIteratorWith(Iterator iter, String sep, boolean with) {
		// Null or empty iteration yields null, not an empty string.
		if (iter == null)
			return null;
		if (!iter.hasNext())
			return null;
		Object obj = iter.next();
		// A single element is returned through its own toString, without the buffer.
		if (!iter.hasNext()) {
			return obj.toString();
		}
		final StringBuffer buf = new StringBuffer(256);
		if (obj != null)
			buf.append(obj);
		while (iter.hasNext()) {
			// In 'with' mode a null element adds neither separator nor text; otherwise the
			// separator is written first. With [a, null, b] and a comma, 'with' gives a,b and the
			// other mode a,,b.
			if (with) {
				obj = iter.next();
				if (obj != null) {
					if (sep != null)
						buf.append(sep);
					buf.append(obj);
				}
			} else {
				if (sep != null)
					buf.append(sep);
				obj = iter.next();
				if (obj != null)
					buf.append(obj);
			}
		}
		return buf.toString();
	}

	public static String joinArray(Object[] array, String sep) {
		if (array == null) {
			return null;
		}
		return joinArrayRange(array, sep, 0, array.length);
	}

	public static String joinArrayRange(Object[] arr, String sep, int startIndex, int endIndex) {
		if (arr == null) {
			return null;
		}
		if (sep == null) {
			sep = "";
		}
		// Element count of the range; an empty or reversed range returns null.
		int bufSize = (endIndex - startIndex);
		if (bufSize <= 0) {
			return null;
		}
		// Capacity estimate only: count times (length of the first element's text, or 16 if null,
		// plus the separator length). Three elements starting with ab and separator ", " reserve
		// 12 chars.
		bufSize *= ((arr[startIndex] == null ? 16 : arr[startIndex].toString().length()) + sep.length());
		final StringBuffer buf = new StringBuffer(bufSize);
		for (int i = startIndex; i < endIndex; i++) {
			if (i > startIndex) {
				buf.append(sep);
			}
			// A null element leaves nothing between its separators.
			if (arr != null && arr[i] != null)
				buf.append(arr[i]);
		}
		return buf.toString();
	}

	// counts the occurrences of a char
	public static int countChar(String str, char chr) {
		int pos = str.indexOf(chr);
		if (pos == -1)
			return 0;
		int count = 0;
		// Each search starts past the previous hit: countChar("a.b.c", '.') returns 2.
		for (; pos >= 0; pos = str.indexOf(chr, pos + 1)) {
			count++;
		}
		return count;
	}

	public static String nullIfEmpty(String srcStr) {
		return srcStr != null && !srcStr.equals("") ? srcStr : null;
	}

	public static boolean isNotEmpty(String str) {
		return !isEmpty(str);
	}

	public static boolean isEmpty(String str) {
		if (str == null)
			return true;
		else if (str.length() == 0)
			return true;
		else
			return false;
	}

	public static boolean isNotBlank(String str) {
		return !isBlank(str);
	}

	public static boolean isBlank(String str) {
		// trim strips every char at or below the space code, so control chars also count as blank.
		if (str == null)
			return true;
		else if (str.trim().length() == 0)
			return true;
		else
			return false;
	}

	public static boolean startsWith(char[] strArr, char[] hdr) {
		if (strArr == null)
			return false;
		// Checked first so that strArr[i] below stays in range for every index of hdr.
		if (strArr.length < hdr.length)
			return false;
		for (int i = 0; i < hdr.length; i++) {
			if (strArr[i] != hdr[i]) {
				return false;
			}
		}
		return true;
	}

	public static String padRight(String str, int extend, String padding) {
		// Whole copies of padding are appended, so the result can go past extend: padRight("ab",
		// 5, "xy") gives abxyxy.
		while (str.length() < extend) {
			str += padding;
		}
		return str;
	}

	public static int safeLength(String str) {
		if (str == null)
			return 0;
		return str.length();
	}

	// capitalizes the first letter of each word and lower-cases the rest
	public static String capitalizeWords(String filter) {
		if (filter == null) {
			return null;
		}
		boolean capitalizeNext = true;
		StringBuffer buf = new StringBuffer(filter.length());
		for (int i = 0; i < filter.length(); i++) {
			final char c = filter.charAt(i);
			// Only whitespace starts a new word, so hyphens and punctuation do not: hELLO wORLD
			// becomes Hello World.
			if (Character.isWhitespace(c)) {
				buf.append(c);
				capitalizeNext = true;
			} else if (capitalizeNext) {
				buf.append(Character.toUpperCase(c));
				capitalizeNext = false;
			} else {
				buf.append(Character.toLowerCase(c));
			}
		}
		return buf.toString();
	}

	// compares the space-separated words of two strings
	public static boolean equalsWords(String w1, String w2, boolean caseSensitive) {
		return equalsTokens(w1, w2, " ", caseSensitive);
	}

	public static boolean equalsTokens(String w1, String w2, String delimiter, boolean caseSensitive) {
		if (w1 == null && w2 == null) {
			return true;
		}
		if (w1 == null || w2 == null) {
			return false;
		}

		// split takes a regular expression, so the delimiter is a pattern. Repeated delimiters
		// yield empty tokens, so "a  b" and "a b" differ, while trailing empty tokens are dropped.
		final String[] token1 = w1.split(delimiter);
		final String[] token2 = w2.split(delimiter);

		if (token1.length != token2.length) {
			return false;
		}
		// Reached when both strings consist only of delimiters, such as " " split on a space,
		// which yields no tokens.
		if (token1.length == 0) {
			return true;
		}

		for (int i = 0; i < token1.length; ++i) {
			final String t1 = token1[i];
			final String t2 = token2[i];

			if (caseSensitive) {
				if (!t1.equals(t2)) {
					return false;
				}
			} else {
				if (!t1.equalsIgnoreCase(t2)) {
					return false;
				}
			}
		}

		return true;
	}

	// shortens the text, marking the cut with "..."
	public static String truncate(String text, int maxlen) {
		final String suffix = "...";
		// Text within the limit comes back unchanged; below a maxlen of 4 the text is cut to
		// maxlen - 1 chars with no suffix.
		if (text.length() <= maxlen)
			return text;
		// degrade mode: no more suffix
		if (maxlen < (suffix.length() + 1))
			return text.substring(0, maxlen - 1);
		// Keeps maxlen - 4 chars before the suffix, so the result is one char shorter than maxlen:
		// 15 chars with maxlen 10 become 6 chars plus ..., 9 in total.
		String text2 = text.substring(0, maxlen - suffix.length() - 1);
		text2 += suffix;
		return text2;
	}

	// throws any throwable without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast to T is unchecked and erased, so any Throwable, checked ones included, is
		// thrown as is. The RuntimeException return type lets callers write throw rethrow(ex), so
		// the compiler sees that path end.
		throw (T) thrown;
	}
}

// EOF
