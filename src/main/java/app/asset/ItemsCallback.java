/*
 * Receives the resolved items and then shows the dialog, unlocking the fetched items on its
 * result.
 */
package app.asset;

import java.util.List;

class ItemsCallback implements ListResultListener2 {

	ItemsCallback(Dialog2 outer, List items) {
		this.dialog = outer;
		this.items = items;
	}

	public void onItems(List items) {
		// A null list stops here, so the dialog is not shown.
		if (items == null) {
			return;
		}
		// show on the main thread
		dialog.show(new ItemsCompletion(this));
	}

	final List items;

	final Dialog2 dialog;
}
