/*
 * A cell factory for TreeDragPane's tree view. Each call builds a new TreeItemCell that shares the
 * pane and action listener, whichever TreeView asks.
 */
package app.asset;

import javafx.scene.control.TreeCell;
import javafx.scene.control.TreeView;
import javafx.util.Callback;

class TreeCellFactory implements Callback<TreeView, TreeCell> {
  final TreeItemActionListener listener;
  final TreeDragPane pane;

  TreeCellFactory(TreeDragPane pane, TreeItemActionListener listener) {
    this.pane = pane;
    this.listener = listener;
  }

  @Override
  public TreeCell call(TreeView param) {
    return new TreeItemCell(pane, listener);
  }
}
