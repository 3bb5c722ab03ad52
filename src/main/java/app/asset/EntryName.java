package app.asset;

/**
 * The name of a content or entry type, e.g. a MIME type such as "application/zip". The parent of
 * a type is the name before its last '/'.
 */
public class EntryName implements ArchiveType {

	private String name;

	public EntryName(String name) {
		this.name = name;
	}

	@Override
	public String getName() {
		return name;
	}

	/**
	 * The label of the type; by default its name.
	 */
	@Override
	public String getLabel() {
		return name;
	}

	/**
	 * The type named before the last '/' of this name, e.g. "image" for "image/jpeg"; null when
	 * the name has no '/'.
	 */
	@Override
	public ArchiveType getParent() {
		if (name == null) {
			return null;
		}
		int idx = name.lastIndexOf('/');
		// idx 0 is a leading '/', as in "/x", which gives no parent instead of one with an empty
		// name.
		if (idx <= 0) {
			return null;
		}
		// A new instance on every call; "a/b/c" has parent "a/b", whose parent is "a".
		return new EntryName(name.substring(0, idx));
	}

	@Override
	public String toString() {
		return name;
	}
}
