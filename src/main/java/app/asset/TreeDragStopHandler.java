/*
 * Stops the tree's auto-scroll timeline when a drag finishes; unlike the exit handler, it leaves
 * the scrolling flag unchanged.
 */
package app.asset;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.DragEvent;

class TreeDragStopHandler implements EventHandler {

	final TreeDragPane               owner;

	TreeDragStopHandler(TreeDragPane owner) {
		this.owner = owner;
	}

	@Override
	public void handle(Event event) {
		onDragDone((DragEvent) event);
	}

	public void onDragDone(DragEvent dragEvent) {

		owner.scrollTimeline.stop();
	}
}
