package app.asset;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

/**
 * Forwards selection changes to the table's selection listener.
 */
class SelectionChangeListener implements ChangeListener {

    final DataTable table;

    SelectionChangeListener(final DataTable listgrid) {
        super();
        table = listgrid;
    }

    public void onSelectionChanged(final ObservableValue observablevalue, final DataRow oldRow, final DataRow newRow) {
        // Without a selection listener there is nothing to notify.
        if(table.selectionListener == null)
            return;
        // The selection did not really change, so no listener calls are made.
        if(ValueUtil.equal(oldRow, newRow))
            return;
        Log.runTask("Selection handler", new SelectionChangeAction(this, newRow, oldRow));
    }

    public void changed(final ObservableValue observablevalue, final Object oldValue, final Object newValue) {
        onSelectionChanged(observablevalue, (DataRow)oldValue, (DataRow)newValue);
    }
}
