package app.asset;

/**
 * A check for one permission level that starts undecided and not granted.
 */
public class PermissionHandler implements Check {

	/**
	 * Type and title of this check.
	 */
	private PermissionKey descriptor;

	/**
	 * The permission this check applies to.
	 */
	private AccessLevel permission;

	/**
	 * Have we made a decision yet?
	 */
	private boolean decided;

	/**
	 * Is the permission granted?
	 */
	private boolean granted;

	public PermissionHandler(String type, String title, AccessLevel permission) {
		this.descriptor = new PermissionKey(type, title);
		this.permission = permission;
		this.decided = false;
		this.granted = false;
	}

	public PermissionKey getDescriptor() {
		return descriptor;
	}

	public String getType() {
		return descriptor.getType();
	}

	public String getTitle() {
		return descriptor.getTitle();
	}

	@Override
	public java.lang.String getName() {
		return getType() + " " + getTitle();
	}

	public AccessLevel getPermission() {
		return permission;
	}

	public boolean isDecided() {
		return decided;
	}

	public boolean isGranted() {
		return granted;
	}

	/**
	 * Any call, even with false, marks the handler as decided.
	 */
	public void setGranted(boolean yes) {
		granted = yes;
		decided = true;
	}

	/**
	 * Forgets the answer: the handler is undecided and not granted, as when it was made.
	 */
	public void reset() {
		decided = false;
		granted = false;
	}

	/**
	 * Applies the server's answer for this permission ("true" grants it).
	 */
	public void apply(String value) {
		setGranted(Boolean.parseBoolean(value == null ? null : value.trim()));
	}

	@Override
	public PermissionHandler forPermission(AccessLevel permission) {
		// A null permission matches any level; a level that does not match yields null.
		if ((permission == null) || permission.matches(this.permission)) {
			return this;
		}
		return null;
	}

}
