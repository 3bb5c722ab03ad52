/*
 * Wraps each selection change in a SelectionChangeTask and runs it through Log.runTask under a
 * fixed label.
 */
package app.asset;

import javafx.collections.ListChangeListener;

class TreeSelectionListener implements ListChangeListener {

	final TreeDragPane               owner;

	TreeSelectionListener(TreeDragPane owner) {
		this.owner = owner;
	}

	@Override
	public void onChanged(Change change) {

		Log.runTask("TreeGUI selection changed", new SelectionChangeTask(this, change));
	}
}
