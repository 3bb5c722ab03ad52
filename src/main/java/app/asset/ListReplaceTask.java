/*
 * Applies a loaded page to a DataTable: REPLACE swaps in the new list, any other action appends to
 * the current items.
 */
package app.asset;

import arc.gui.jfx.data.DataLoadAction;

import javafx.collections.ObservableList;

class ListReplaceTask implements Runnable {
    final DataLoadAction action;
    final ObservableList list;
    final DataTable table;
    
    ListReplaceTask(DataTable table, DataLoadAction action, ObservableList list) {
        this.table = table;
        this.action = action;
        this.list = list;
    }
    
    @Override
    public void run() {
        if (action == DataLoadAction.REPLACE) {
            table.getItems().clear();
            // With no list the table is left empty showing its empty placeholder; otherwise the
            // given list itself becomes the table's items.
            if (list == null) this.table.showEmptyPlaceholder();
            else table.setItems(list);
        } else {
            // A null list leaves the items unchanged.
            if (list != null) table.getItems().addAll(list); //ObservableList is a List
        }
    }
}
