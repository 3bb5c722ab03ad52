/*
 * Renders an item's count node; after load, it shows 1 for a file and 0 for a directory.
 */
package app.asset;

import javafx.scene.Node;

class PreviewColumnFactory implements CellRenderer<UploadItem> {

  final AssetUploadPane owner;

  PreviewColumnFactory(AssetUploadPane owner) {
    this.owner = owner;
  }

  @Override
  public Node render(Object context, UploadItem item) {
    return item.getSizeNode();
  }

}
