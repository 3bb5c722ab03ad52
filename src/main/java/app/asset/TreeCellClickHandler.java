/*
 * Mouse-click handler for a tree cell that schedules a TreeCellClickTask through Log.runTask. The
 * task reads the cell and callbacks held here, so the click event itself is not passed on.
 */
package app.asset;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

class TreeCellClickHandler implements EventHandler {

	final TreeDragPane               owner;
	final TreeItemActionListener     callbacks;
	final TreeItemCell               cell;

	TreeCellClickHandler(TreeItemCell cell, TreeDragPane owner, TreeItemActionListener callbacks) {
		this.cell = cell;
		this.owner = owner;
		this.callbacks = callbacks;
	}

	@Override
	public void handle(Event event) {
		onMouseClicked((MouseEvent) event);
	}

	public void onMouseClicked(MouseEvent event) {

		Log.runTask("mouse click on tree node", new TreeCellClickTask(this));
	}
}
