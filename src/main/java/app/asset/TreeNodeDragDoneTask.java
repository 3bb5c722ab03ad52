/*
 * Logged task that passes the finished drag event to the controller.
 */
package app.asset;

import javafx.scene.input.DragEvent;

class TreeNodeDragDoneTask implements Task2 {

    final DragEvent e;

    final TreeNodeDragDoneHandler handler;

    TreeNodeDragDoneTask(TreeNodeDragDoneHandler handler, DragEvent e) {
        this.handler = handler;
        this.e = e;
    }

    @Override
    public void run() {
        handler.controller.onDragDone(e);
    }

}
