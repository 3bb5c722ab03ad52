package app.asset;

import arc.mf.model.asset.access.AccessControlListCategory;

/**
 * Represents an <tt>actor</tt> <bold>permission</bold> from the <tt>actor.describe</tt> service
 * 
 * <pre>
 *  &lt;xs:complexType name="permissions.type.t"&gt;
		&lt;xs:attribute name="category" type="xs:string" use="required" /&gt;
		&lt;xs:attribute name="permission" type="xs:string" use="required" /&gt;
    &lt;/xs:complexType&gt;
 * </pre>
 */
public class AccessRight {

	/**
	 * The permission category.
	 */
	private AccessControlListCategory category;

	/**
	 * The permission level, e.g. <tt>access</tt>, <tt>publish</tt>
	 */
	private AccessLevel permission;

	public AccessRight() {
	}

	public AccessRight(AccessControlListCategory category, AccessLevel permission) {
		setCategory(category);
		setPermission(permission);
	}

	public AccessControlListCategory getCategory() {
		return category;
	}

	/**
	 * Setters return this so calls can be chained.
	 */
	public AccessRight setCategory(AccessControlListCategory category) {
		this.category = category;

		return this;
	}

	public AccessLevel getPermission() {
		return permission;
	}

	public AccessRight setPermission(AccessLevel permission) {
		this.permission = permission;

		return this;
	}

	@Override
	public String toString() {
		return "ActorPermission [category()=" + getCategory() + ", permission()=" + getPermission() + "]";
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}

		if (!(obj instanceof AccessRight)) {
			return false;
		}

		AccessRight aPermission = (AccessRight) obj;

		if (!aPermission.getCategory().equals(getCategory()) || !aPermission.getPermission().matches(getPermission())) {
			return false;
		}

		return true;
	}

}
