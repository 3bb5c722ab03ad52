package app.asset;

import java.util.Iterator;

/**
 * Dialog result callback that unlocks the lock tokens of the items ItemsCallback fetched, whatever
 * the result.
 */
class ItemsCompletion implements ResultCallback2 {

	ItemsCompletion(ItemsCallback outer) {
		this.callback = outer;
	}

	public void onResult(boolean ok) {
		// check the collections
		Iterator it = callback.items.iterator();
		while (it.hasNext()) {
			NamedObject no = (NamedObject) it.next();
			LockToken lt = no.getLockToken();
			// Items without a lock token are skipped.
			if (lt != null) {
				lt.unlock();
			}
		}
	}

	final ItemsCallback callback;
}
