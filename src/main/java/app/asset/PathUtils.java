package app.asset;

/**
 * Joins and splits separator-delimited paths, such as namespace and asset paths.
 */
public class PathUtils {

	/**
	 * Joins two parts with one separator between them: separators at the end of the first part
	 * and at the start of the second are not repeated, e.g. "a/" and "/b" give "a/b". A null or
	 * empty part gives the other one unchanged, so "" and "/b" give "/b". A second part made only
	 * of separators gives the first part without its trailing separators, e.g. "a/" and "/" give
	 * "a", and "/" and "/" give "".
	 */
	public static String joinPath(String first, String second, String separator) {
		// A null or empty first part returns the second as is, even with its leading separators.
		if (first == null || first.isEmpty()) {
			return second;
		}
		if (second == null || second.isEmpty()) {
			return first;
		}
		String head = stripTrailing(first, separator);
		String tail = stripLeading(second, separator);
		// A second part of only separators adds nothing, e.g. "a/" and "//" give "a".
		if (tail.isEmpty()) {
			return head;
		}
		return head + separator + tail;
	}

	/**
	 * Same as joinPath with "/" as the separator.
	 */
	public static String joinPath(String first, String second) {
		return joinPath(first, second, "/");
	}

	/**
	 * Appends the suffix unless the text already ends with it. Null stays null.
	 */
	public static String ensureSuffix(String text, String suffix) {
		// Null text stays null; it never becomes the suffix alone.
		if (text == null || text.endsWith(suffix)) {
			return text;
		}
		return text + suffix;
	}

	/**
	 * Splits at the last separator. The parent keeps a leading separator, so "/a" gives parent
	 * "/" and name "a"; a path without a separator gives a null parent. When ignoreTrailing is
	 * set, separators at the end are dropped first, so "a/b/" gives parent "a" and name "b";
	 * otherwise it gives parent "a/b" and an empty name. A null path gives null parts.
	 */
	public static PathParts splitPath(String path, char separator, boolean ignoreTrailing) {
		if (path == null) {
			return new PathParts(null, null);
		}
		String p = path;
		if (ignoreTrailing) {
			int end = p.length();
			// end > 1 keeps a lone leading separator, so "/" stays "/" and "//" becomes "/".
			while (end > 1 && p.charAt(end - 1) == separator) {
				end--;
			}
			p = p.substring(0, end);
		}
		int index = p.lastIndexOf(separator);
		if (index < 0) {
			return new PathParts(null, p);
		}
		String name = p.substring(index + 1);
		// Repeated separators before the name belong to neither part.
		int end = index;
		while (end > 0 && p.charAt(end - 1) == separator) {
			end--;
		}
		// When only separators come before the name, e.g. "//a", the parent is the single root
		// separator.
		String parent = end == 0 ? String.valueOf(separator) : p.substring(0, end);
		return new PathParts(parent, name);
	}

	private static String stripTrailing(String text, String separator) {
		String s = text;
		// An empty separator would loop forever, so it strips nothing.
		while (!separator.isEmpty() && s.endsWith(separator)) {
			s = s.substring(0, s.length() - separator.length());
		}
		return s;
	}

	private static String stripLeading(String text, String separator) {
		String s = text;
		while (!separator.isEmpty() && s.startsWith(separator)) {
			s = s.substring(separator.length());
		}
		return s;
	}
}
