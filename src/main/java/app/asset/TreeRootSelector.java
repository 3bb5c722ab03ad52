/*
 * Selects the current root item of the pane's tree view in its selection model.
 */
package app.asset;

import javafx.scene.control.TreeItem;

class TreeRootSelector implements Runnable {

	final TreeDragPane               owner;

	TreeRootSelector(TreeDragPane owner) {
		this.owner = owner;
	}

	@Override
	public void run() {

		TreeItem root = owner.treeView.getRoot();
		owner.treeView.getSelectionModel().select(root);
	}
}
