/*
 * Handles a drag-start mouse event: casts it and runs the controller's drag detection inside a
 * logged task named for the event.
 */
package app.asset;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

class TreeNodeDragStartHandler implements EventHandler {

    final TreeDragController controller;

    TreeNodeDragStartHandler(TreeDragController controller) {
        this.controller = controller;
    }

    public void handleDragStart(final MouseEvent e) {
        Log.runTask("Tree node drag start", new TreeNodeDragStartTask(this, e));
    }

    @Override
    public void handle(Event event) {
        this.handleDragStart((MouseEvent) event);
    }

}
