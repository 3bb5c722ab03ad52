/*
 * Path tests on raw strings. isChildPath adds a leading slash to both paths and a trailing slash
 * to the ancestor before a prefix test, and isSameOrChild also accepts equal strings.
 */
package app.asset;

public class NamespacePaths {

	public static boolean isSameOrChild(String ancestor, String descendent) {

		if (ValueUtil.equal(ancestor, descendent)) {
			return true;
		}
		return isChildPath(ancestor, descendent);
	}

	public static boolean isChildPath(String ancestor, String descendent) {

		if (ancestor == null || descendent == null) {
			return false;
		}
		// With the slash appended, "/a" against "/a/b" is true, while "/a" against "/ab" is false;
		// "a" against "/a" is also false.
		ancestor = withLeadingSlash(ancestor);
		if (!ancestor.endsWith("/")) {
			ancestor = ancestor + "/";
		}
		descendent = withLeadingSlash(descendent);
		return descendent.startsWith(ancestor);
	}
	
	public static String withLeadingSlash(String nsPath) {
		if (nsPath.startsWith("/")) {
			return nsPath;
		} else {
			return "/" + nsPath;
		}		
	}

}
