/*
 * Reports a click to the callbacks with the cell's current tree item value; a cell without a tree
 * item reports nothing.
 */
package app.asset;

import javafx.scene.control.TreeItem;

class TreeCellClickTask implements Task2 {

	final TreeCellClickHandler       handler;

	TreeCellClickTask(TreeCellClickHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {

		TreeItem treeItem = handler.cell.getTreeItem();
		ItemView item;

		if (treeItem != null) {
			item = (ItemView) treeItem.getValue();
			handler.callbacks.onItemClicked(item);
		}
	}
}
