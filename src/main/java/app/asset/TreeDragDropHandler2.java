/*
 * A drop handler bound to one tree node and its highlight. On a drop, it wraps the event, node and
 * highlight in a TreeDragDropTask, which Log.runTask runs under a label.
 */
package app.asset;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.Node;
import javafx.scene.input.DragEvent;

class TreeDragDropHandler2 implements EventHandler {
  final Node node;
  final ColorHighlight treeItem;
  final TreeDragController owner;

  TreeDragDropHandler2(TreeDragController controller, Node node, ColorHighlight treeItem) {
    this.owner = controller;
    this.node = node;
    this.treeItem = treeItem;
  }

  @Override
  public void handle(Event event) {
    // The cast assumes that only drag events reach this handler.
    onDragDropped((DragEvent) event);
  }

  /**
   * Drop handling goes through Log with a label so failures carry that description.
   */
  public void onDragDropped(DragEvent event) {
    Log.runTask("Tree node drop event", new TreeDragDropTask(this, event));
  }
}
