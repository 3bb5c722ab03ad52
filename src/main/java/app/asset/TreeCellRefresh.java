/*
 * Redraws the cell with the given item, marking it empty unless the item is a SearchableView.
 */
package app.asset;

class TreeCellRefresh implements Runnable {

	final ItemView                   item;
	final TreeItemCell               cell;

	TreeCellRefresh(TreeItemCell cell, ItemView item) {
		this.cell = cell;
		this.item = item;
	}

	@Override
	public void run() {

		cell.updateCell(item, !(item instanceof SearchableView));
	}
}
