/*
 * Holds one actor's identity and access rights, as read from an actor.describe reply. The XML
 * constructor fills in only id, type and name; rights come in later through addPermission, and
 * getPermissionsByCategory picks out the levels for one category. Equality depends on type and
 * name alone.
 */
package app.asset;

import arc.mf.access.ActorType;
import arc.mf.model.asset.access.AccessControlListCategory;

import java.util.ArrayList;
import java.util.List;

/**
 * Actor from actor.describe service
 * 
 * <pre>
 *  &lt;xs:complexType name="actor.type.t"&gt;
		&lt;xs:attribute name="id" type="xs:long" use="required" /&gt;
		&lt;xs:attribute name="type" type="xs:string" use="required" /&gt;
		&lt;xs:attribute name="name" type="xs:string" use="required" /&gt;
	&lt;xs:complexType name="permissions.type.t"&gt;
		&lt;xs:attribute name="category" type="xs:string" use="required" /&gt;
		&lt;xs:attribute name="permission" type="xs:string" use="required" /&gt;
 * </pre>
 */
public class ActorAccess {

	/**
	 * Stays 0 with the other constructors; the XML constructor stores -1 when the id attribute is
	 * absent.
	 */
	private long identifier;

	private String name;

	private ActorType type;

	private List<AccessRight> permissions;

	public ActorAccess() {
		// Every constructor goes through here, so the list is never null and starts out empty.
		permissions = new ArrayList<AccessRight>();
	}

	public ActorAccess(ActorType type, String name) {
		this();

		setType(type);
		setName(name);
	}

	public ActorAccess(XmlElement e) {
		this();

		this.identifier = e.selectLong("@id", -1L);
		this.type = ActorType.getByTypeName(e.selectText("@type"));
		this.name = e.selectText("@name");
	}

	public ActorAccess setIdentifier(long identifier) {
		this.identifier = identifier;

		return this;
	}

	public String getName() {
		return name;
	}

	public ActorAccess setName(String name) {
		this.name = name;

		return this;
	}

	public ActorType getType() {
		return type;
	}

	public ActorAccess setType(ActorType type) {
		this.type = type;

		return this;
	}

	/**
	 * Returns the field itself, so changes made by callers show up in this actor.
	 */
	public List<AccessRight> getPermissions() {
		return permissions;
	}

	public void addPermission(AccessRight permission) {
		this.permissions.add(permission);
	}

	public List<AccessLevel> getPermissionsByCategory(AccessControlListCategory category) {
		List<AccessLevel> categorizedPermissions = new ArrayList<AccessLevel>();

		for (AccessRight permission : getPermissions()) {
			// Categories are compared by reference, so only the identical category object counts.
			// Matching levels keep list order and duplicates.
			if (permission.getCategory() == category) {
				categorizedPermissions.add(permission.getPermission());
			}
		}

		return categorizedPermissions;
	}

	@Override
	public String toString() {
		return "Actor [type()=" + getType() + ", name()=" + getName() + ", permissions()=" + getPermissions() + "]";
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}

		if (!(obj instanceof ActorAccess)) {
			return false;
		}

		ActorAccess anActor = (ActorAccess) obj;

		// Type is compared with equals and name ignores case; the identifier and rights play no
		// part. A null type or name on the other actor throws.
		if (!anActor.getType().equals(getType()) || !anActor.getName().equalsIgnoreCase(getName())) {
			return false;
		}

		return true;
	}

}
