/*
 * A named check that yields a PermissionHandler for a given permission.
 */
package app.asset;

public interface Check {

	public String getName();
	
	public PermissionHandler forPermission(AccessLevel permission);

}
