package app.asset;

/**
 * Every kind of change refreshes the cell on the UI thread with the affected item.
 */
class TreeCellItemListener implements RegistrationFanout {

	final TreeItemCell               cell;

	TreeCellItemListener(TreeItemCell cell) {
		this.cell = cell;
	}

	@Override
	public void onAdded(ItemView added) {

		cell.onItemChanged(added);
	}

	@Override
	public void onMoved(ItemView parent, ItemView child, int index) {

		cell.onItemChanged(parent);
	}

	@Override
	public void onRemoved(ItemView removed) {

		cell.onItemChanged(removed);
	}

	@Override
	public void onSwapped(ItemView child, ItemView removed) {

		cell.onItemChanged(child);
	}
}
