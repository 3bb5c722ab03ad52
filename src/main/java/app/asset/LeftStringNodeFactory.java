/*
 * Cell renderer that puts a String cell value into an explorer label aligned centre-left.
 */
package app.asset;

import arc.mf.app.AssetExplorer;

import javafx.geometry.Pos;
import javafx.scene.Node;

/**
 * Shows a string, aligned left.
 */
public class LeftStringNodeFactory implements CellRenderer {

  final AssetExplorer explorer;

  public LeftStringNodeFactory(AssetExplorer explorer) {
    this.explorer = explorer;
  }

  public Node createNode(Object context, String content) {
    return explorer.createLabel(content, Pos.CENTER_LEFT);
  }

  @Override
  public Node render(Object context, Object obj) {
    // A value that is not a String raises ClassCastException; a null passes on to createLabel as
    // it is.
    return createNode(context, (String) obj);
  }
}
