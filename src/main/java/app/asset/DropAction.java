/*
 * Task that hands a stored drag event to the table's handleDrop; DropHandler creates one for each
 * drop and runs it through Log.runTask.
 */
package app.asset;

import javafx.scene.input.DragEvent;

class DropAction implements Task2 {

    final DragEvent event;
    final DropHandler handler;

    DropAction(final DropHandler handler, final DragEvent e) {
        super();
        this.handler = handler;
        event = e;
    }

    @Override
    public void run() {
        handler.table.handleDrop(event);
    }
}
