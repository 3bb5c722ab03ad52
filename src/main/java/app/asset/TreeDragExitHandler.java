/*
 * When a drag leaves the tree, stops the auto-scroll timeline and clears the pane's scrolling
 * flag, so that the next drag over can start the timeline again.
 */
package app.asset;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.DragEvent;

class TreeDragExitHandler implements EventHandler {

	final TreeDragPane               owner;

	TreeDragExitHandler(TreeDragPane owner) {
		this.owner = owner;
	}

	@Override
	public void handle(Event event) {
		onDragExited((DragEvent) event);
	}

	public void onDragExited(DragEvent event) {

		owner.scrollTimeline.stop();
		owner.scrolling = false;
	}
}
