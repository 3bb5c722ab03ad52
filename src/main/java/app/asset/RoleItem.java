/*
 * Named item for an authorization role. It holds a Role built from name, description and scope. It
 * queries the role describe service with its name as the role argument, and turns the reply's role
 * child into a new Role from its name, description and scope attributes.
 */
package app.asset;

import arc.mf.model.authorization.Role;
import arc.mf.model.authorization.Role.Scope;

public class RoleItem extends NamedObject {

	private Role role;
	private String name;

	private Scope scope;
	private String description;

    public RoleItem(String name, String description, Scope scope) {
        this.name = name;
        this.scope = scope;
        this.description = description;
		role = new Role(name, description, scope);
    }

	public String getName() {
		return name;
	}

	protected Role parseRole(final XmlElement element) {

		XmlElement re = element.getChild("role");

		return new Role(
				re.attribute("@name"),
				re.attribute("@description"),
				Role.Scope.scopeForDisplayName(re.attribute("@scope")));
	}

	@Override
	protected void buildArgs(ArgWriter writer) {
		writer.write("role", name);
	}

	@Override
	protected String describeService() {
		return AuthorizationActions.ROLE_DESCRIBE.getServiceName();
	}

	@Override
	public String identity() {
		return getName();
	}

	@Override
	public String typeName() {
		return "Role";
	}

	@Override
	public String toString() {
		return identity();
	}

	public boolean isSelectable() {
		return true;
	}

	public Role getRole() {
		return role;
	}

	@Override
	protected Object parseResult(XmlElement xe) {
		// parseResult returns the freshly parsed Role, while getValue keeps returning the role
		// built in the constructor.
		return parseRole(xe);
	}

	@Override
	public Object getValue() {
		return getRole();
	}
}
