/*
 * Task that passes a stored drag event to the table's handleDragOver; DragHandler creates it and
 * runs it through Log.runTask.
 */
package app.asset;

import javafx.scene.input.DragEvent;

class DragAction implements Task2 {

    final DragEvent event;
    final DragHandler handler;

    DragAction(final DragHandler handler, final DragEvent e) {
        super();
        this.handler = handler;
        event = e;
    }

    @Override
    public void run() {
        handler.table.handleDragOver(event);
    }
}
