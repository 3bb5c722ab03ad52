/*
 * Refreshes every criterion view held by the search panel, then notifies the panel's listeners
 * once.
 */
package app.asset;

import java.util.Iterator;

class ClearSearchTask implements Task2 {
	
	final SearchPanel panel;
	
	ClearSearchTask(SearchPanel panel) {
		this.panel = panel;
	}

	@Override
	public void run() {
		// While updating is true, notifyChanged returns at once, so the refreshes yield one
		// notification at the end.
		panel.updating = true;
		Iterator itr = panel.rows.iterator();
		while(itr.hasNext()) {
			SearchFieldView r = (SearchFieldView) itr.next();
			r.refresh();
		}
		panel.updating = false;
		panel.notifyChanged();
	}

}
