/*
 * Starts a move drag from a table row: stores the selection and a row snapshot in the shared
 * ValueHolder, then opens the drag with a snapshot as its view and the current value's text as
 * clipboard content.
 */
package app.asset;

import java.util.List;

import javafx.scene.input.ClipboardContent;
import javafx.scene.input.Dragboard;
import javafx.scene.input.MouseEvent;
import javafx.scene.input.TransferMode;

class DragStartTask implements Task2 {
	final RowDragHandler parent;
	final MouseEvent event;
	
	DragStartTask(RowDragHandler parent, MouseEvent event) {
		this.parent = parent;
		this.event = event;
	}
	
	@Override
	public void run() {
        Object c = parent.grid.table.getCurrentValue();
        // With no current value no drag starts and the event stays unconsumed.
        if (c==null) return;
        List list = parent.grid.table.getSelectedValuesOrNull();
        ValueHolder y = ValueHolder.getInstance();
        if (list.size()==1) y.setValue(list.get(0));
        else y.setValue(list);
        y.setImage(parent.grid.table.snapshotRow(parent.row));
        Dragboard dragboard = parent.row.startDragAndDrop(TransferMode.MOVE);
        dragboard.setDragView(new SnapshotProvider().snapshot());
		ClipboardContent content = new ClipboardContent();
        content.putString(c.toString());
		dragboard.setContent(content);
		event.consume();
	}
}
