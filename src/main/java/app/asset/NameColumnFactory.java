package app.asset;

import javafx.scene.Node;
import javafx.scene.text.Text;

/**
 * Renders the item name as text, with the display path shown as a tooltip.
 */
class NameColumnFactory implements CellRenderer {

  final AssetUploadPane owner;

  NameColumnFactory(AssetUploadPane owner) {
    this.owner = owner;
  }

  public Node renderItem(Object context, UploadItem item) {
    Text t = new Text(item.getName());
    TooltipUtils.install(t, item.getDisplayPath());
    return t;
  }

  @Override
  public Node render(Object context, Object value) {
    return renderItem(context, (UploadItem) value);
  }
}
