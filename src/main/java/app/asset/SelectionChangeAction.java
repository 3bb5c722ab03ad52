package app.asset;

/**
 * Tells the selection listener which value was selected, then which was deselected; either side
 * may be null.
 */
class SelectionChangeAction implements Task2 {

    final DataRow selected;
    final DataRow deselected;
    final SelectionChangeListener listener;

    SelectionChangeAction(final SelectionChangeListener selectionchangelistener, final DataRow selectedRow, final DataRow deselectedRow) {
        super();
        listener = selectionchangelistener;
        selected = selectedRow;
        deselected = deselectedRow;
    }

    @Override
    public void run() {
        if(selected != null)
            listener.table.selectionListener.onRowSelected(selected.getValue());
        if(deselected != null)
            listener.table.selectionListener.onRowDeselected(deselected.getValue());
    }
}
