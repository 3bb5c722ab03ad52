/*
 * Names a metadata document type, split into an optional namespace and a type, together with its
 * access control list as parsed by AccessEntry. Equality ignores case and ignores the list.
 */
package app.asset;

import java.util.List;

public class MetadataDocument2 {
	private String namespace;

	private String type;

	private List acl;

	public MetadataDocument2() {
	}

	public MetadataDocument2(String type, java.util.List acl) {
		this();
		parse(type);
		setAcl(acl);
	}

	private void setAcl(java.util.List acl) {
		this.acl = AccessEntry.parseAcls(acl, true);
	}

	/**
	 * Splits at the first colon: "ns:doc" gives namespace "ns" and type "doc", "a:b:c" gives "a"
	 * and "b:c", and "doc" alone gives a null namespace. objectType must not be null.
	 */
	public MetadataDocument2 parse(String objectType) {
		String namespace = null;
		String type = null;

		int delimiter = objectType.indexOf(':');
		if (delimiter != -1) {
			namespace = objectType.substring(0, delimiter);
			type = objectType.substring(delimiter + 1);
		} else {
			type = objectType;
		}

		setNamespace(namespace);
		setType(type);

		return this;
	}

	public String getNamespace() {
		return namespace;
	}

	public MetadataDocument2 setNamespace(String namespace) {
		this.namespace = namespace;

		return this;
	}

	public String getType() {
		return type;
	}

	public MetadataDocument2 setType(String type) {
		this.type = type;

		return this;
	}

	@Override
	public String toString() {
		return "MetadataDocument [namespace()=" + getNamespace() + ", type()=" + getType() + "]";
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}

		if (!(obj instanceof MetadataDocument2)) {
			return false;
		}

		MetadataDocument2 aMetadataDocument = (MetadataDocument2) obj;
		// The & operator evaluates both sides, so the other document's type must not be null even
		// when the namespaces differ.
		if (!(Strings.equalsIgnoreCaseNullSafe(aMetadataDocument.getNamespace(), getNamespace())
				& aMetadataDocument.getType().equalsIgnoreCase(getType()))) {
			return false;
		}

		return true;
	}

}
