/*
 * Final callback in menu building: it combines the service list, the received collection of sinks
 * and the lookup task's window, asset and flags into a CollectionContextMenu.
 */
package app.asset;

import java.util.Collection;
import java.util.List;

class CollectionResultCallback implements ResultListener {
	
	final List selected;
	final CollectionListCallback owner;

	CollectionResultCallback(
			CollectionListCallback collectionListCallback, List selected) {
		
		this.owner = collectionListCallback;
		this.selected = selected;
	}

	public void onCollectionSelected(Collection collects) {
		CollectionContextMenu menu = new CollectionContextMenu(
				owner.task.window, owner.task.collection, owner.results, owner.task.context,
				selected, collects, owner.task.dialog, owner.task.flag);

		menu.build();
		// Setting the result completes the CollectionLookupTask, the last stage chained in
		// createActions.
		owner.task.setResult(menu);
	}

	@Override
	public void onResult(Object object) {
		onCollectionSelected((Collection)object);
	}

}
