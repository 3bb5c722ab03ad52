package app.asset;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers for separator-delimited text such as paths.
 */
public class StringUtils {

	/**
	 * Keeps the last count segments, e.g. "a/b/c/d" with 2 gives "c/d". A text with no more than
	 * count segments comes back unchanged; a count of 0 or less gives "". Null stays null.
	 */
	public static String lastSegments(String text, String separator, int count) {
		if (text == null) {
			return null;
		}
		if (count <= 0) {
			return "";
		}
		int end = text.length();
		for (int i = 0; i < count; i++) {
			// Example with "a/b/c/d" and count 2: the first search finds index 5, the second finds
			// 3, giving substring(4), "c/d".
			int index = text.lastIndexOf(separator, end - 1);
			if (index < 0) {
				return text;
			}
			if (i == count - 1) {
				return text.substring(index + separator.length());
			}
			end = index;
			// A separator at the very start, e.g. "/a" with count 2, returns the whole text.
			if (end == 0) {
				return text;
			}
		}
		return text;
	}

	/**
	 * Resolves the current and parent segments and drops empty ones, e.g. "/a/./b/../c" gives
	 * "/a/c". A leading separator is kept. A parent segment at the start of a relative path is
	 * kept; at the root of an absolute path it is dropped. Null stays null.
	 */
	public static String normalizePath(String path, String separator, String current, String parent) {
		if (path == null) {
			return null;
		}
		boolean absolute = path.startsWith(separator);
		List<String> segments = new ArrayList<String>();
		int start = 0;
		// The <= also visits the segment after the last separator, even an empty one.
		while (start <= path.length()) {
			int index = path.indexOf(separator, start);
			if (index < 0) {
				index = path.length();
			}
			String segment = path.substring(start, index);
			if (segment.isEmpty() || segment.equals(current)) {
				// nothing to add
			} else if (segment.equals(parent)) {
				int last = segments.size() - 1;
				// A parent segment cancels the one before it, unless that one is itself a kept
				// parent. So "../../a" stays unchanged.
				if (last >= 0 && !segments.get(last).equals(parent)) {
					segments.remove(last);
				} else if (!absolute) {
					segments.add(segment);
				}
			} else {
				segments.add(segment);
			}
			start = index + separator.length();
		}
		StringBuilder sb = new StringBuilder();
		if (absolute) {
			sb.append(separator);
		}
		for (int i = 0; i < segments.size(); i++) {
			if (i > 0) {
				sb.append(separator);
			}
			sb.append(segments.get(i));
		}
		return sb.toString();
	}

	/**
	 * The text after the last separator, or the whole text when there is none. Null stays null.
	 */
	public static String afterLast(String text, String separator) {
		if (text == null) {
			return null;
		}
		// Example: "a/b" gives "b". A text ending in the separator gives "".
		int index = text.lastIndexOf(separator);
		if (index < 0) {
			return text;
		}
		return text.substring(index + separator.length());
	}
}
