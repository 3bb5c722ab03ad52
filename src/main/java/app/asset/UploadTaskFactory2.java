package app.asset;

/**
 * Supplies the context menu for an import row.
 */
class UploadTaskFactory2 implements ValueSupplier<UploadItem> {

	final AssetImportPane owner;

	UploadTaskFactory2(AssetImportPane owner) {
		this.owner = owner;
	}

	@Override
	public Result create(UploadItem item) {
		return new EmptyResult(owner.buildRowMenu(item));
	}
}
