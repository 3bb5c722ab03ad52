package app.asset;

/**
 * Helpers for "/"-separated namespace paths.
 */
public class NameUtils {

	/**
	 * Whether the name is the parent itself or a path below it, e.g. "a/b" is nested under "a"
	 * but "ab" is not. Every absolute path is nested under the root "/". Null gives false.
	 */
	public static boolean isNestedUnder(String name, String parent) {
		if (name == null || parent == null) {
			return false;
		}
		if (name.equals(parent)) {
			return true;
		}
		// A parent of "/" stays "/", so every absolute path matches. For "a", the prefix "a/"
		// rules out "ab". A name of "a" under the parent "a/" gives false.
		String prefix = parent.endsWith("/") ? parent : parent + "/";
		return name.startsWith(prefix);
	}
}
