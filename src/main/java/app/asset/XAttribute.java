package app.asset;

import arc.dtype.DataTypeFactory;

/**
 * An attribute of an XML element.
 */
public class XAttribute extends XNode {

	private String localName;
	private String qualifiedName;
	Object value;
	private XmlElement parent;

	/**
	 * A name with a prefix, such as "xml:lang", keeps the part after the first colon as its local
	 * name.
	 */
	public XAttribute(String name, Object value) {
		int index = name.indexOf(':');
		// Only the first colon splits: "a:b:c" gives the local name "b:c".
		this.localName = index == -1 ? name : name.substring(index + 1);
		this.qualifiedName = name;
		this.value = value;
	}

	@Override
	public String getName() {
		return localName;
	}

	@Override
	public String getQualifiedName() {
		return qualifiedName;
	}

	/**
	 * The parent element's path followed by /@name; just @name when there is no parent.
	 */
	@Override
	public String getPath() {
		String s = "@" + qualifiedName;
		// The parent's path is asked for on each call, so it follows a later setParent().
		return parent == null ? s : parent.getPath() + "/" + s;
	}

	@Override
	public String getText() {
		// Dates come out in the server's form through DataTypeFactory.
		return value == null ? null : DataTypeFactory.format(value);
	}

	public XmlElement getParent() {
		return parent;
	}

	void setParent(XmlElement parent) {
		this.parent = parent;
	}

	public boolean acceptVisitor(NodeVisitor visitor) {
		return visitor.visit(this);
	}

	/**
	 * Attributes are equal when their qualified names and values are.
	 */
	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof XAttribute)) {
			return false;
		}
		XAttribute other = (XAttribute) obj;
		return ValueUtil.equal(qualifiedName, other.qualifiedName) && ValueUtil.equal(value, other.value);
	}

	@Override
	public int hashCode() {
		// Hashes only the qualified name; attributes that are equal share it, so this agrees with
		// equals.
		return qualifiedName == null ? 0 : qualifiedName.hashCode();
	}

	@Override
	public String toString() {
		return qualifiedName + "=\"" + getText() + "\"";
	}
}
