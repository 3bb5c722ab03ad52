/*
 * Task that reads the table's selected row and, if there is one, passes its value to the click
 * listener with null as the second argument.
 */
package app.asset;

class RowClickAction implements Task2 {

    final RowClickHandler2 handler;

    RowClickAction(final RowClickHandler2 handler) {
        super();
        this.handler = handler;
    }

    @Override
    public void run() {
        DataRow row = (DataRow)handler.table.getSelectionModel().getSelectedItem();
        if(row != null)
            handler.table.clickListener.invoke(row.getValue(), null);
    }
}
