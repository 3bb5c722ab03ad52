/*
 * Wraps the import pane's row menu for an item in an already-completed future.
 */
package app.asset;

class UploadTaskFactory2 implements ValueSupplier {

	final AssetImportPane owner;

	UploadTaskFactory2(AssetImportPane owner) {
		this.owner = owner;
	}

	@Override
	public Future createActions(Object item) {
		return new ConstantFuture(owner.buildRowMenu((UploadItem) item));
	}
}
