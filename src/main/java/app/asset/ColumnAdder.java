package app.asset;

import arc.mf.app.AssetExplorer;

import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.Region;

/**
 * Adds the namespace tree to the explorer's tool bar for each collection received.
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
    Region node = explorer.buildExplorer(collection, view);
    // The tree grows horizontally to fill the spare width of the tool bar.
    HBox.setHgrow(node, Priority.ALWAYS);
    // Trees are appended in the order the notifications arrive.
    explorer.toolbar.getChildren().add(node);
  }

  @Override
  public void onGuiResult(Object item) {
    addColumn((CollectionSpec)item);
  }
}
