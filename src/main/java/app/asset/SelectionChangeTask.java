/*
 * Forwards a tree selection change to the tree pane's onSelectionChanged(), so that
 * TreeSelectionListener can hand the work to Log.runTask instead of handling it inline.
 */
package app.asset;

import javafx.collections.ListChangeListener;

class SelectionChangeTask implements Task2 {

	final ListChangeListener.Change  change;
	final TreeSelectionListener      listener;

	SelectionChangeTask(TreeSelectionListener listener, ListChangeListener.Change change) {
		this.listener = listener;
		this.change = change;
	}

	@Override
	public void run() {

		listener.owner.onSelectionChanged(change);
	}
}
