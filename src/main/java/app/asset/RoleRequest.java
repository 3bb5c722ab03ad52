/*
 * Calls the role destroy service with the stored role's name and answers with a RoleItem built
 * from that role, not from the reply.
 */
package app.asset;

import arc.mf.model.authorization.Role;

public class RoleRequest extends AsyncTask {

	private Role role;

	public RoleRequest(Role role) {
		this.role = role;
		
	}

	@Override
	protected RoleItem parseResult(XmlElement re) {
		return new RoleItem(role.getRoleName(), role.getDisplayName(), role.getScope());
	}

	@Override
	protected void buildArgs(ArgWriter2 writer) {
		writer.write("role", role.getRoleName());
	}

	@Override
	protected String serviceName() {
		return AuthorizationActions.ROLE_DESTROY.getServiceName();
	}
}
