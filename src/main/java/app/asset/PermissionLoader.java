/*
 * Handles the reply to a permission query. It clears the registry's pending call, then looks up a
 * handler for each perm entry by resource type and resource, and for each role entry by type and
 * name. Each matching handler gets the element's value. The registry's callbacks run last.
 */
package app.asset;

import java.util.List;

class PermissionLoader implements ValidationHandler {

	@Override
	public void onResult(XmlElement xe) {
        PermissionRegistry.pendingCall = null;
        List elementsByPath = xe.children("perm");
        XmlElement element;
        PermissionKey k;
        PermissionHandler h;
        String rtype, resource, type, name;
        if (elementsByPath != null) {
            for (int i = 0; i < elementsByPath.size(); i++) {
                element = (XmlElement) elementsByPath.get(i);
                rtype = element.value("@rtype");
                resource = element.value("@resource");
                k = new PermissionKey(rtype, resource);
                h = (PermissionHandler) PermissionRegistry.registry.get(k);
                // Entries with no handler registered under their key are skipped.
                if (h != null) {
                    h.apply(element.value());
                }
            }
        }
        elementsByPath = xe.children("role");
        if (elementsByPath != null) {
            for (int i = 0; i < elementsByPath.size(); i++) {
                element = (XmlElement) elementsByPath.get(i);
                type = element.value("@type");
                name = element.value("@name");
                k = new PermissionKey(type, name);
                h = (PermissionHandler) PermissionRegistry.registry.get(k);
                if (h != null) {
                    h.apply(element.value());
                }
            }
        }
        PermissionRegistry.runCallbacks();
	}

	@Override
	public boolean onError(Throwable throwable) {
		// On error, pendingCall and the callbacks are left untouched.
		return false;
	}

}
