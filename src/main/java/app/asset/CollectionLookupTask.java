/*
 * Last stage in the future chain built by CollectionTypeHandler.createActions. It takes the
 * metadata form set from the previous stage and starts the service query. Its result, set later by
 * CollectionResultCallback, is the finished context menu.
 */
package app.asset;

import javafx.stage.Window;

class CollectionLookupTask extends DerivedFuture {

	final AssetQueryBuilder dialog;
	final Window window;
	final CollectionAsset collection;
	final ListSupplier context;
	final boolean flag;
	final CollectionTypeHandler owner;


	CollectionLookupTask(CollectionTypeHandler collectionTypeHandler, AssetQueryBuilder dialog,
			Window window, CollectionAsset enAsset, ListSupplier callbacks,
			boolean isorphan) {
		this.owner = collectionTypeHandler;
		this.dialog = dialog;
		this.window = window;
		this.collection = enAsset;
		this.context = callbacks;
		this.flag = isorphan;
	}


	@Override
	protected void start() {
		// getPast() holds the NamespaceLookupTask result, so this stage must be chained directly
		// after it.
		final MetadataFormSet mn = (MetadataFormSet)getPast().getResult();
		AssetActionMenu.queryServices(this.dialog, new CollectionListCallback(this, mn));
	}
}
