/*
 * Result callback used when no item needs fetching; it unlocks any lock token held by its items.
 */
package app.asset;

import java.util.Iterator;
import java.util.List;

class EmptyItemsCallback implements ResultCallback2 {

	EmptyItemsCallback(Dialog2 outer, List items) {
		this.dialog = outer;
		this.items = items;
	}

	/**
	 * The result is ignored, so acceptance and cancellation unlock alike.
	 */
	public void onResult(boolean ok) {
		// check the collections
		Iterator it = items.iterator();
		while (it.hasNext()) {
			NamedObject no = (NamedObject) it.next();
			LockToken lt = no.getLockToken();
			// Items without a lock token are skipped.
			if (lt != null) {
				lt.unlock();
			}
		}
	}

	final List items;

	final Dialog2 dialog;
}
