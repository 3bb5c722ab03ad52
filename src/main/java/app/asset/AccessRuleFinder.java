/*
 * Scans the checks in list order and returns the first one whose handler for a null permission is
 * not granted, or null when there is none.
 */
package app.asset;

import java.util.Iterator;
import java.util.List;

public class AccessRuleFinder {
	public static Check findFirstAvailable(List checks) {
		for (Iterator it = checks.iterator(); it.hasNext();) {
			Check restriction = (Check) it.next();
			PermissionHandler handler = restriction.forPermission(null);
			if (!handler.isGranted()) {
				return restriction; // found
			}
		}
		return null; // not found
	}
}
