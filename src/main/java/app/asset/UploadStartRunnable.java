/*
 * On completion, removes its single item from the import pane by passing a one-element list to
 * removeImportedFiles.
 */
package app.asset;

class UploadStartRunnable implements CompletionListener {

	final AssetImportPane owner;
	final UploadItem item;

	UploadStartRunnable(AssetImportPane owner, UploadItem item) {
		this.owner = owner;
		this.item = item;

	}

	@Override
	public void onComplete() {

		owner.removeImportedFiles(CollectionUtils.asList(item));
	}
}
