/*
 * Mouse handler on a table row that starts a drag through DragStartTask, but only while the
 * table's busy flag is true.
 */
package app.asset;

import javafx.event.EventHandler;
import javafx.scene.control.TableRow;
import javafx.scene.input.MouseEvent;

class RowDragHandler implements EventHandler<MouseEvent> {
    
    final TableRow row;
    final RowFactory grid;

    RowDragHandler(RowFactory parent, TableRow row) {
        this.grid = parent;
        this.row = row;
    }
    
    @Override
    public void handle(MouseEvent event) {
        if (!grid.table.busy) return;
        Log.runTask("Initiating drag from list", new DragStartTask(this, event));
    }
    
}
