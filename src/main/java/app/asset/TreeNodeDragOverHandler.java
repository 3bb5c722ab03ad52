/*
 * Drag-over handler for a tree node. It passes the event, along with this handler and its
 * highlight, to a DragDropTask run through Log.runTask instead of handling the event inline.
 */
package app.asset;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.DragEvent;

class TreeNodeDragOverHandler implements EventHandler {

	final ColorHighlight             highlight;
	final TreeDragController         controller;

	TreeNodeDragOverHandler(TreeDragController controller, ColorHighlight highlight) {
		this.controller = controller;
		this.highlight = highlight;
	}

	@Override
	public void handle(Event event) {
		onDragOver((DragEvent) event);
	}

	public void onDragOver(DragEvent event) {
		Log.runTask("Tree node drag over event", new DragDropTask(this, event));
	}
}
