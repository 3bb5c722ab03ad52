/*
 * The cell factory for the search combo. call treats its argument as the ListView and returns a
 * new FilterCell each time.
 */
package app.asset;

import javafx.scene.control.ListCell;
import javafx.scene.control.ListView;
import javafx.util.Callback;

class FilterCellFactory implements Callback {
	
	final SearchPanel panel;
	
	FilterCellFactory(SearchPanel panel) {
		this.panel = panel;
	}

	public ListCell createCell(ListView listView) {
		return new FilterCell(this);
	}

	public Object call(Object param) {
		return createCell((ListView) param);
	}
}
