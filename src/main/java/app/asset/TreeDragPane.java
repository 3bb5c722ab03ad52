/*
 * A tree view pane with a sort header above it, drag-and-drop hooks, and automatic scrolling
 * during drags. The constructor builds a lazily loaded root from the supplier, places a SortBar
 * and the tree in a VBox, installs TreeItemCell cells, and wires drag handlers that receive this
 * pane. While scrollTimeline runs, scrollTree moves the vertical scroll bar by scrollStep times
 * scrollDirection every 200 ms. Selection changes are turned into the path from the selected item
 * up to the root and reported to the listener until dispose clears it.
 */
package app.asset;

import arc.gui.jfx.widget.tree.TreeDragView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import javafx.animation.KeyFrame;
import javafx.animation.Timeline;
import javafx.collections.ObservableList;
import javafx.geometry.Orientation;
import javafx.scene.control.ScrollBar;
import javafx.scene.control.TreeItem;
import javafx.scene.control.TreeView;
import javafx.scene.layout.Priority;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;
import javafx.stage.Window;
import javafx.util.Duration;

public class TreeDragPane extends StackPane {
  private OverlayPane dragManager;
  private TreeDragView dragView;
  private VBox container;
  private SortBar header;
  private TypeRegistry treeContext;
  private TreeItemActionListener listener;

  TreeView treeView;
  Timeline scrollTimeline;
  boolean scrolling;
  int scrollDirection;
  private double scrollStep;
  private LazyTreeItem rootItem;
  TreeDragHandler dragHandler;

  public TreeDragPane(ItemSupplier supplier, TreeItemActionListener listener) {
    dragManager = OverlayPane.getInstance();
    dragView = new TreeDragView();
    container = new VBox(5);

    this.listener = listener;

    // The map given to the root is wrapped with Collections.synchronizedMap, so each single map
    // call is synchronized.
    rootItem = new LazyTreeItem(supplier.get(), Collections.synchronizedMap(new HashMap<>()));
    rootItem.setExpanded(true);

    header = new SortBar(rootItem);

    container.getChildren().add(0, header);
    treeView = new TreeView(rootItem);
    treeView.setEditable(true);

    // The root gets its tree view only after the TreeView has been built around it.
    rootItem.setTreeView(treeView);
    treeView.setCellFactory(new TreeCellFactory(this, listener));

    VBox.setVgrow(treeView, Priority.ALWAYS);

    dragManager.setContent(dragView);
    container.getChildren().add(treeView);
    getChildren().add(container);

    treeView.getSelectionModel().getSelectedItems().addListener(new TreeSelectionListener(this));
    treeContext = TypeRegistry.getInstance();
    // Drag menus start with the shared default handler, which passes each request to the item's
    // TypeHandler.
    dragHandler = DefaultTreeDragHandler.INSTANCE;
    scrollTimeline = new Timeline();
    scrolling = false;
    scrollDirection = 0;
    scrollStep = 0.1;

    // Runs until stopped, and each 200 ms frame calls scrollTree. With a step of 0.1, the bar
    // moves 0.5 per second in the current direction.
    scrollTimeline.setCycleCount(Timeline.INDEFINITE);
    scrollTimeline.getKeyFrames().add(new KeyFrame(Duration.millis(200.0), e -> {
      scrollTree();
    }));

    setOnDragEntered(new TreeDragExitHandler(this));
    treeView.setOnDragExited(new TreeDragMoveHandler(this));
    // Back inside the tree, the running timeline leaves the scroll bar where it is.
    treeView.setOnDragEntered(e -> scrollDirection = 0);
    setOnDragDropped(new TreeDragStopHandler(this));
    setOnDragDone(new TreeDragDropHandler(this));

  }

  private void scrollTree() {
    ScrollBar scrollBar = findScrollBar(treeView, Orientation.VERTICAL);
    if (scrollBar != null) {
      // A positive scrollDirection raises the value, a negative one lowers it, and 0 leaves it
      // unchanged.
      double newValue = scrollBar.getValue() + (scrollStep * scrollDirection);
      // A negative result is pinned to 0; for example, 0.05 with step 0.1 and direction -1 gives
      // 0.
      if (newValue >= 0) {
        scrollBar.setValue(newValue);
      } else {
        // If we've reached the top, ensure we scroll to 0
        scrollBar.setValue(0);
      }
    }
  }

  private ScrollBar findScrollBar(TreeView<?> treeView, Orientation orientation) {
    // Iterate through all ScrollBar nodes in the TreeView

    for (Object node : treeView.lookupAll(".scroll-bar")) {
      if (node instanceof ScrollBar scrollBar) {
        // Check if the ScrollBar orientation matches the specified one
        if (scrollBar.getOrientation().equals(orientation)) {
          return scrollBar;
        }
      }
    }
    return null; // No matching scroll bar found
  }

  /**
   * Works from the selection model's current first item rather than from the change.
   */
  void onSelectionChanged(javafx.collections.ListChangeListener.Change c) {
    if (listener == null) {
      return;
    }

    ObservableList selectedItems = treeView.getSelectionModel().getSelectedItems();
    if (selectedItems.isEmpty()) {
      return;
    }

    TreeItem item = (TreeItem) selectedItems.get(0);
    if (item == null) {
      return;
    }

    // Walks up through the parents, so the list runs from the selected item to the top, skipping
    // null values. For C under B under A, the list is C, B, A.
    List<ItemView> selected = new ArrayList<>();
    TreeItem<ItemView> current = item;
    while (current != null) {
      ItemView item3 = current.getValue();
      if (item3 != null) {
        selected.add(item3);
      }

      current = current.getParent();
    }

    listener.onSelectionChanged(selected);
  }

  /**
   * Returns null when there is no registry or the registry has no handler for the item.
   */
  protected TypeHandler getHandler(Object targetItem) {
    if (treeContext != null) {
      TypeHandler handler = treeContext.find(targetItem);
      if (handler != null) {
        return handler;
      }
    }

    return null;
  }

  Window getWindow() {
    // Throws NullPointerException while the pane is not in a scene.
    return getScene().getWindow();
  }

  public void refresh() {
    UiThread.runLater(new TreeRootSelector(this));
  }

  /**
   * Stops reporting selections: the tree of a dropped view still follows the server's events.
   */
  public void dispose() {
    listener = null;
  }

  public TreeDragView getDragView() {
    return dragView;
  }
}
