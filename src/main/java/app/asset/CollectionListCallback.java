/*
 * Second stage of menu building: it receives the service list from queryServices, then waits on
 * Destination.newParser() and hands both lists to CollectionResultCallback.
 */
package app.asset;

import java.util.List;

class CollectionListCallback implements ResultListener {

	final MetadataFormSet results;
	final CollectionLookupTask task;

	CollectionListCallback(CollectionLookupTask collectionLookupTask, MetadataFormSet mn) {
		this.task = collectionLookupTask;
		results = mn;
	}

	public void onResults(List selected) {
		Destination.newParser().addListener(new CollectionResultCallback(this, selected));
	}

	@Override
	public void onResult(Object obj) {
		// A result that is not a List throws ClassCastException here.
		onResults((List)obj);
	}

}
