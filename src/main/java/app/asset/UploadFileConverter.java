/*
 * Maps each table row to its item's local file and adds the item's uploaded bytes to the pane's
 * running total.
 */
package app.asset;

import arc.mf.client.file.LocalFile;

class UploadFileConverter implements Transformer2 {

  final AssetUploadPane owner;

  UploadFileConverter(AssetUploadPane owner) {
    this.owner = owner;
  }

  public LocalFile convert(DataRow row) {
    UploadItem item = (UploadItem) row.getValue();
    // Each call adds to totalSize; e.g. converting items of 100 and 50 bytes adds 150.
    owner.totalSize += item.getUploadedBytes();
    return item.getLocalFile();
  }

  @Override
  public Object transform(Object row) {
    return convert((DataRow) row);
  }
}
