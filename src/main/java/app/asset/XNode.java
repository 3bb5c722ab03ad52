package app.asset;

/**
 * A node of an XML tree: an element or an attribute.
 */
public abstract class XNode {

	/**
	 * The name without any namespace prefix.
	 */
	public abstract String getName();

	/**
	 * The name with its namespace prefix, if it has one.
	 */
	public abstract String getQualifiedName();

	/**
	 * The path of this node from the root of its tree.
	 */
	public abstract String getPath();

	/**
	 * The value as text, or null when there is none.
	 */
	public abstract String getText();

	/**
	 * The value as text; the same as getText().
	 */
	public String getValue() {
		return getText();
	}

	/**
	 * The same as getText().
	 */
	public String value() {
		return getText();
	}

	/**
	 * The same as getName().
	 */
	public String name() {
		return getName();
	}

	/**
	 * Whether the node has the given name; names match ignoring case, as paths do. A name with a
	 * prefix is compared with the qualified name.
	 */
	public boolean hasName(String name) {
		// A null name never matches.
		if (name == null) {
			return false;
		}
		// A colon in the given name selects the qualified name: "xml:lang" matches only the
		// prefixed attribute, while "lang" matches by local name.
		return name.indexOf(':') == -1 ? name.equalsIgnoreCase(getName()) : name.equalsIgnoreCase(getQualifiedName());
	}
}
