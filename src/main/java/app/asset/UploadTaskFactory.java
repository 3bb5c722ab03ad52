/*
 * Builds the row action menu for an upload item and returns it as an already-completed future.
 */
package app.asset;

class UploadTaskFactory implements ValueSupplier {

  final AssetUploadPane owner;

  UploadTaskFactory(AssetUploadPane owner) {
    this.owner = owner;
  }

  @Override
  public Future createActions(Object item) {
    return new ConstantFuture(owner.createRowMenu((UploadItem) item));
  }
}
