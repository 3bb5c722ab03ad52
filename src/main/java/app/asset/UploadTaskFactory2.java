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
	public Future create(UploadItem item) {
		return new ConstantFuture(owner.buildRowMenu(item));
	}
}
