package app.asset;

import arc.mf.app.AssetExplorer;

import javafx.scene.Node;

/**
 * Creates a content cell for an id.
 */
public class IdNodeFactory implements CellRenderer {

  final AssetExplorer explorer;

  public IdNodeFactory(AssetExplorer explorer) {
    this.explorer = explorer;
  }

  public Node createNode(Object context, Long content) {
    // A null id gives a null node rather than a lookup. Otherwise the node comes from the
    // explorer's icon cache.
    return content == null ? null : explorer.iconManager.get(content.longValue());
  }

  @Override
  public Node render(Object context, Object obj) {
    return createNode(context, (Long) obj);
  }
}
