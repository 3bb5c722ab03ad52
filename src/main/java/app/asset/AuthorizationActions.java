/*
 * Holds one constant Service per authorization action, each built once from a fixed service-name
 * string when the class loads. RoleItem and RoleRequest read the name back through getServiceName.
 */
package app.asset;

/**
 * This class provides identifiers for the different actions of the "authorization" service.
 */
public class AuthorizationActions {

	private static boolean initialized = false;

	public final static Service ACTOR_DESCRIBE = new Service("actor.describe");
	public final static Service ACTOR_GRANT = new Service("actor.grant");
	public final static Service ACTOR_REVOKE = new Service("actor.revoke");
	/**
	 * The role entries carry an authorization. prefix while the actor entries above do not; each
	 * string is passed to Service exactly as written.
	 */
	public final static Service ROLE_DESCRIBE = new Service("authorization.role.describe");
	public final static Service ROLE_EXISTS = new Service("authorization.role.exists");
	public final static Service ROLE_CREATE = new Service("authorization.role.create");
	public final static Service ROLE_MODIFY = new Service("authorization.role.modify");
	public final static Service ROLE_DESTROY = new Service("authorization.role.destroy");
	public final static Service ACTORS_GRANTED = new Service("actors.granted");	

	public final static Service ACTOR_SELF_HAVE = new Service("actor.self.have");
}
