package app.asset;

/**
 * A path split at its last separator: the parent path and the last name. The parent is null for
 * a path with no separator, i.e. a top-level name.
 */
public class PathParts {

	public final String parent;

	/**
	 * The last name; empty when the path ends in a separator and trailing ones were kept.
	 */
	public final String name;

	public PathParts(String parent, String name) {
		this.parent = parent;
		this.name = name;
	}
}
