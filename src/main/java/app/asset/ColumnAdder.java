package app.asset;

import arc.mf.app.AssetExplorer;

import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.Region;

/**
 * Adds a column to the explorer for each collection received.
 */
public class ColumnAdder extends GuiResultListener {

  final ContentPane view;
  final AssetExplorer explorer;

  public ColumnAdder(AssetExplorer explorer, ContentPane view) {
    this.explorer = explorer;
    this.view = view;
  }

  public void addColumn(CollectionSpec notification) {
    Namespace collection = new Namespace(notification);
    Region node = explorer.createColumn(collection, view);
    // Each new column grows horizontally to share the spare width with the others.
    HBox.setHgrow(node, Priority.ALWAYS);
    // Columns are appended in the order the notifications arrive.
    explorer.columns.getChildren().add(node);
  }

  @Override
  public void onGuiResult(Object item) {
    addColumn((CollectionSpec)item);
  }
}
