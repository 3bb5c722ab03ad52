package app.asset;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.DragEvent;

class TreeDragDropHandler implements EventHandler {

	final TreeDragPane               owner;

	TreeDragDropHandler(TreeDragPane owner) {
		this.owner = owner;
	}

	@Override
	public void handle(Event event) {
		onDragDropped((DragEvent) event);
	}

	/**
	 * A drop ends auto-scroll the same way a finished drag does. The drag is done, so its payload,
	 * kept when no target took it, is cleared.
	 */
	public void onDragDropped(DragEvent dragEvent) {

		owner.scrollTimeline.stop();
		ValueHolder.getInstance().clear();
	}
}
