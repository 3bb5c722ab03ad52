/*
 * Sets the tree's auto-scroll direction from the drag position: -1 at or above the top edge, 1 at
 * or below the bottom edge, and 0 in between. For example, y = -3 gives -1. The scroll timeline is
 * then played unless the pane's scrolling flag is set.
 */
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

	public void onDragOver(DragEvent event) {

		/* Only react while the pointer is within the tree's horizontal bounds */
		if (event.getX() <= 0 || event.getX() >= ((TreeView) event.getSource()).getWidth()) {
			return;
		}

		if (event.getY() <= 0) {
			owner.scrollDirection = -1;
		} else if (event.getY() >= ((TreeView) event.getSource()).getHeight()) {
			owner.scrollDirection = 1;
		} else {
			owner.scrollDirection = 0;
		}

		if (!owner.scrolling) {
			owner.scrollTimeline.play();
		}
	}
}
