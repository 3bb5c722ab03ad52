/*
 * Logged task that passes the mouse event to the controller's drag detection.
 */
package app.asset;

import javafx.scene.input.MouseEvent;

class TreeNodeDragStartTask implements Task2 {

    final MouseEvent e;

    final TreeNodeDragStartHandler handler;

    TreeNodeDragStartTask(TreeNodeDragStartHandler handler, MouseEvent e) {
        this.handler = handler;
        this.e = e;
    }

    @Override
    public void run() {
        handler.controller.onDragDetected(e);
    }

}
