/*
 * Supplies the menu's items by returning the owning task's selectedItems list itself, not a copy.
 */
package app.asset;

import java.util.List;

class ContextMenuItemsSupplier implements ListSupplier {

	final ContextMenuTask            task;

	ContextMenuItemsSupplier(ContextMenuTask task) {
		this.task = task;
	}

	@Override
	public List getItems() {

		return task.selectedItems;
	}
}
