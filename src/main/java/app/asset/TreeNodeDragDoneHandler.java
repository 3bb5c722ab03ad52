/*
 * Handles a drag-done event: casts it and runs the controller's drag-done step inside a logged
 * task named for the event.
 */
package app.asset;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.DragEvent;

class TreeNodeDragDoneHandler implements EventHandler {

    final TreeDragController controller;

    TreeNodeDragDoneHandler(TreeDragController controller) {
        this.controller = controller;
    }

    public void handleDragDone(final DragEvent e) {
        Log.runTask("Tree node drag done event", new TreeNodeDragDoneTask(this, e));
    }

    @Override
    public void handle(Event event) {
        this.handleDragDone((DragEvent) event);
    }

}
