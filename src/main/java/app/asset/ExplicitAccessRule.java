/*
 * A permission handler whose answer, granted or refused, is fixed when it is built.
 */
package app.asset;

public class ExplicitAccessRule extends PermissionHandler {
	public ExplicitAccessRule(String type, String title, AccessLevel permission, boolean granted) {
		super(type, title, permission);
		setGranted(granted);
	}
}
