/*
 * Renders a Long cell value as a centred label whose text comes from ByteFormat.formatSize.
 */
package app.asset;

import arc.mf.app.AssetExplorer;

import javafx.geometry.Pos;
import javafx.scene.Node;

/**
 * Shows a size, centred.
 */
public class CenteredLongNodeFactory implements CellRenderer {

  final AssetExplorer explorer;

  public CenteredLongNodeFactory(AssetExplorer explorer) {
    this.explorer = explorer;
  }

  public Node createNode(Object context, Long content) {
    return explorer.createLabel(ByteFormat.formatSize(content.longValue()), Pos.CENTER);
  }

  @Override
  public Node render(Object context, Object obj) {
    // A cell value that is not a Long raises ClassCastException here, and a null one fails in
    // createNode at longValue.
    return createNode(context, (Long) obj);
  }
}
