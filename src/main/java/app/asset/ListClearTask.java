/*
 * Empties a DataTable, first switching its placeholder to the loading node so the empty table
 * shows loading.
 */
package app.asset;

class ListClearTask implements Runnable {
final DataTable table;
	
	ListClearTask(DataTable table) {
		this.table = table;
	}
	
	@Override
	public void run() {
	    table.placeholderProperty().set(table.loadingNode);
	    table.getItems().clear();
	}
}
