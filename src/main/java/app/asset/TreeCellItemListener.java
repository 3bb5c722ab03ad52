/*
 * Turns every item notification into a refresh of the cell. Changes to an item refresh with that
 * item, while added or removed children refresh with the parent.
 */
package app.asset;

class TreeCellItemListener implements RegistrationFanout {

	final TreeItemCell               cell;

	TreeCellItemListener(TreeItemCell cell) {
		this.cell = cell;
	}

	@Override
	public void onChanged(ItemView item) {

		cell.onItemChanged(item);
	}

	@Override
	public void onChildAdded(ItemView parent, ItemView child, int index) {

		cell.onItemChanged(parent);
	}

	@Override
	public void onChildrenChanged(ItemView item) {

		cell.onItemChanged(item);
	}

	@Override
	public void onChildRemoved(ItemView parent, ItemView child) {

		cell.onItemChanged(parent);
	}
}
