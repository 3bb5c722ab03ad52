/*
 * Deferred drag-done work that passes the event and the handler's highlight to the controller's
 * onDragExited, so finishing a drag goes through exit handling.
 */
package app.asset;

import javafx.scene.input.DragEvent;

class TreeDragDoneTask implements Task2 {
  final DragEvent event;
  final TreeDragDoneHandler owner;

  TreeDragDoneTask(TreeDragDoneHandler owner, DragEvent event) {
    this.event = event;
    this.owner = owner;
  }

  @Override
  public void run() {
    owner.owner.onDragExited(event, owner.treeItem);
  }
}
