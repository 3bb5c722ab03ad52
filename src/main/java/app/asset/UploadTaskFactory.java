package app.asset;

/**
 * Supplies the context menu for a row.
 */
class UploadTaskFactory implements ValueSupplier<UploadItem> {

  final AssetUploadPane owner;

  UploadTaskFactory(AssetUploadPane owner) {
    this.owner = owner;
  }

  @Override
  public Future create(UploadItem item) {
    return new ConstantFuture(owner.createRowMenu(item));
  }
}
