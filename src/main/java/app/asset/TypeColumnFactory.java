package app.asset;

import javafx.scene.Node;

/**
 * Renders the item's byte count text, which is held in the bytes node.
 */
class TypeColumnFactory implements CellRenderer<UploadItem> {

  final AssetUploadPane owner;

  TypeColumnFactory(AssetUploadPane owner) {
    this.owner = owner;
  }

  @Override
  public Node render(Object context, UploadItem item) {
    return item.getBytesNode();
  }
}
