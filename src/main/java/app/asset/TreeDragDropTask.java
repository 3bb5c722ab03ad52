/*
 * Deferred drop work that passes the event, the handler's node and its highlight to the
 * controller's onDragDropped.
 */
package app.asset;

import javafx.scene.input.DragEvent;

class TreeDragDropTask implements Task2 {
  final DragEvent event;
  final TreeDragDropHandler2 handler;

  TreeDragDropTask(TreeDragDropHandler2 handler, DragEvent event) {
    this.handler = handler;
    this.event = event;
  }

  @Override
  public void run() {
    handler.owner.onDragDropped(event, handler.node, handler.treeItem);
  }
}
