/*
 * Middle step of CreateSubCollectionDialog.attach: takes the resolved asset data and asks the
 * dialog to load its namespace forms for the same consumer.
 */
package app.asset;

class SubCollectionAssetCallback implements ResultCallback {

	final NodeProviderConsumer callback;
	final CreateSubCollectionDialog owner;

	SubCollectionAssetCallback(CreateSubCollectionDialog createSubCollectionDialog, NodeProviderConsumer nv) {
		this.owner = createSubCollectionDialog;
		this.callback = nv;
	}

	public void onSelected(AssetData assetData) {
		this.owner.createSubCollection(assetData, callback);
	}

	@Override
	public void accept(Object object) {
		onSelected((AssetData) object);

	}

}
