/*
 * Cell renderer that shows a Long as its decimal text in a label aligned centre-right.
 */
package app.asset;

import arc.mf.app.AssetExplorer;

import javafx.geometry.Pos;
import javafx.scene.Node;

/**
 * Shows a number, aligned right.
 */
public class RightLongNodeFactory implements CellRenderer {

  final AssetExplorer explorer;

  public RightLongNodeFactory(AssetExplorer explorer) {
    this.explorer = explorer;
  }

  public Node createNode(Object context, Long content) {
    // String.valueOf turns a null Long into the text "null" instead of failing.
    return explorer.createLabel(String.valueOf(content), Pos.CENTER_RIGHT);
  }

  @Override
  public Node render(Object context, Object obj) {
    return createNode(context, (Long) obj);
  }
}
