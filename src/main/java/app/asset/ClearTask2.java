package app.asset;

/**
 * Once a load has finished, puts back the table's "no results" placeholder in place of the
 * loading one.
 */
class ClearTask2 implements Runnable {

	final DataTable table;

	ClearTask2(DataTable table) {
		this.table = table;
	}

	@Override
	public void run() {
		// This is called with no check of whether the load returned any rows.
		table.showEmptyPlaceholder();
	}
}
