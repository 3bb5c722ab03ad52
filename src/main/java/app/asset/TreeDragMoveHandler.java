package app.asset;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.control.TreeView;
import javafx.scene.input.DragEvent;

class TreeDragMoveHandler implements EventHandler {

	final TreeDragPane               owner;

	TreeDragMoveHandler(TreeDragPane owner) {
		this.owner = owner;
	}

	@Override
	public void handle(Event event) {
		onDragOver((DragEvent) event);
	}

	public void onDragOver(DragEvent arg0) {

		/* Only react while the pointer is within the tree's horizontal bounds */
		if (arg0.getX() <= 0 || arg0.getX() >= ((TreeView) arg0.getSource()).getWidth()) {
			return;
		}

		// The pointer above the top edge scrolls up, below the bottom edge scrolls down, and
		// anywhere inside stops movement.
		if (arg0.getY() <= 0) {
			owner.scrollDirection = -1;
		} else if (arg0.getY() >= ((TreeView) arg0.getSource()).getHeight()) {
			owner.scrollDirection = 1;
		} else {
			owner.scrollDirection = 0;
		}

		// The timeline is started only when not already scrolling; it keeps running while the
		// direction changes.
		if (!owner.scrolling) {
			owner.scrollTimeline.play();
		}
	}
}
