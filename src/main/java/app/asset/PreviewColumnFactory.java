package app.asset;

import javafx.scene.Node;

/**
 * Renders the item's size text node; the same node is shared on every render.
 */
class PreviewColumnFactory implements CellRenderer {

  final AssetUploadPane owner;

  PreviewColumnFactory(AssetUploadPane owner) {
    this.owner = owner;
  }

  public Node renderItem(Object context, UploadItem item) {
    return item.getSizeNode();
  }

  @Override
  public Node render(Object context, Object value) {
    return renderItem(context, (UploadItem) value);
  }
}
