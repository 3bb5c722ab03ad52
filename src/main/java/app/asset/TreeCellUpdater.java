/*
 * Applies a computed graphic to a cell. The text is always cleared, an empty cell loses its
 * graphic, and a non-empty cell shows the graphic and gets a context menu handler for its item.
 */
package app.asset;

import javafx.scene.Node;

class TreeCellUpdater implements Runnable {

	final boolean                    empty;
	final Node                       graphic;
	final ItemView                   item;
	final TreeItemCell               cell;

	TreeCellUpdater(TreeItemCell cell, boolean empty, Node graphic, ItemView item) {
		this.cell = cell;
		this.empty = empty;
		this.graphic = graphic;
		this.item = item;
	}

	@Override
	public void run() {

		cell.setText(null);

		if (empty) {
			cell.setGraphic(null);
		} else {
			cell.setGraphic(graphic);
			cell.installContextMenu(item);
		}
	}
}
