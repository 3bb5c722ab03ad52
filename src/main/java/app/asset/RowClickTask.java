package app.asset;

import javafx.scene.input.MouseEvent;

/**
 * Passes the double-clicked row's value and the original mouse event to the table's open listener.
 */
class RowClickTask implements Task2 {
	final RowClickHandler parent;
	final DataRow item;
	final MouseEvent event;
	
	RowClickTask(RowClickHandler parent, DataRow item, MouseEvent event) {
		this.parent = parent;
		this.item = item;
		this.event = event;
	}
	
	@Override
	public void run() {
		// Hands over the wrapped value, not the DataRow itself.
		this.parent.grid.table.openListener.invoke(item.getValue(), event);
	}
}
