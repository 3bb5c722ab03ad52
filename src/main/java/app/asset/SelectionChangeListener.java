package app.asset;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

/**
 * Forwards selection changes to the table's cell styler.
 */
class SelectionChangeListener implements ChangeListener {

    final DataTable table;

    SelectionChangeListener(final DataTable listgrid) {
        super();
        table = listgrid;
    }

    public void onSelectionChanged(final ObservableValue observablevalue, final DataRow oldRow, final DataRow newRow) {
        // Without a styler there is nothing to notify.
        if(table.cellStyler == null)
            return;
        // The selection did not really change, so no styler calls are made.
        if(ValueUtil.equal(oldRow, newRow))
            return;
        Log.runTask("Selection handler", new SelectionChangeAction(this, newRow, oldRow));
    }

    public void changed(final ObservableValue observablevalue, final Object obj, final Object obj1) {
        onSelectionChanged(observablevalue, (DataRow)obj, (DataRow)obj1);
    }
}
