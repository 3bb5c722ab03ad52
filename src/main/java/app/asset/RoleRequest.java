package app.asset;

import arc.mf.model.authorization.Role;

/**
 * A task that destroys the given role, addressed by role name.
 */
public class RoleRequest extends AsyncTask {

	private Role role;

	public RoleRequest(Role role) {
		this.role = role;
		
	}

	@Override
	protected RoleItem create(XmlElement re) {
		// Built from the stored role, so the contents of the reply element are ignored.
		return new RoleItem(role.name(), role.description(), role.scope());
	}

	@Override
	protected void writeArgs(ArgWriter2 writer) {
		writer.write("role", role.name());
	}

	@Override
	protected String getDestroyAction() {
		return AuthorizationActions.ROLE_DESTROY.getServiceName();
	}
}
