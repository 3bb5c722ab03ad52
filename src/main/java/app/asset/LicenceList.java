/*
 * Licence flag and items; hasItems is true for any non-null list, empty ones included.
 */
package app.asset;

import java.util.List;

public class LicenceList {

	private boolean enabled;
	private List items;
	
	public boolean isEnabled() {
		return enabled;
	}
	
	public boolean hasItems() {
		if (getItems()!=null) {
			return true;
		}
		
		return false;
	}
	
	public List getItems() {
		return items;
	}
}
