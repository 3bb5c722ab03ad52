/*
 * Renders an upload pane cell as the item's local file thumbnail at size 32.
 */
package app.asset;

import javafx.scene.Node;

class AssetIdColumnFactory implements CellRenderer<UploadItem> {

  final AssetUploadPane owner;

  AssetIdColumnFactory(AssetUploadPane owner) {
    this.owner = owner;
  }

  @Override
  public Node render(Object context, UploadItem item) {
    return item.createThumbnail(32);
  }
}
