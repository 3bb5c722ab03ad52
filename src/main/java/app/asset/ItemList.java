/*
 * Holds the list that ArchiveExporter passes to the compiler to build a subdirectory path.
 */
package app.asset;

import java.util.List;

public class ItemList {

	private List items;
	
	public List getList() {
		return this.items;
	}
}
