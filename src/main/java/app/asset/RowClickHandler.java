package app.asset;

import javafx.event.EventHandler;
import javafx.scene.control.TableRow;
import javafx.scene.input.MouseEvent;

/**
 * Opens the row's item on a double click, through the table's open listener.
 */
class RowClickHandler implements EventHandler<MouseEvent> {

	final TableRow row;
	final RowFactory grid;
	
	RowClickHandler(RowFactory parent, TableRow row) {
		this.grid = parent;
		this.row = row;
	}
	
	@Override
	public void handle(MouseEvent event) {
		// With no open listener there is nothing to open, so every click is ignored.
		if (grid.table.openListener == null) return;
		if (event.getClickCount() == 2 && !row.isEmpty()) {
			DataRow item = (DataRow) row.getItem();
    	    // Guards against a non-empty row whose item is still null.
    	    if (item == null) return;
    	    Log.runTask("Row clicked in ListGrid", new RowClickTask(this, item, event));
		}
	}
	
	
}
