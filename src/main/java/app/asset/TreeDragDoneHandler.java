package app.asset;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.DragEvent;

/**
 * Raw EventHandler for drag-done on one tree item; the cast in handle assumes only DragEvents
 * arrive.
 */
class TreeDragDoneHandler implements EventHandler {
  final ColorHighlight treeItem;
  final TreeDragController owner;

  TreeDragDoneHandler(TreeDragController owner, ColorHighlight treeItem) {
    this.owner = owner;
    this.treeItem = treeItem;
  }

  @Override
  public void handle(Event event) {
    onDragDone((DragEvent) event);
  }

  /**
   * Runs the work through Log under a label, so a failure is reported with that
   * description.
   */
  public void onDragDone(DragEvent event) {
    Log.runTask("Tree node drag complete event", new TreeDragDoneTask(this, event));
  }
}
