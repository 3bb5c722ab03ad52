/*
 * A deferred drag task that passes the stored drag event and the owner's highlight to the owner
 * controller's onDragOver.
 */
package app.asset;

import javafx.scene.input.DragEvent;

class DragDropTask implements Task2 {
  final DragEvent dragEvent;
  final TreeNodeDragOverHandler owner;

  DragDropTask(TreeNodeDragOverHandler owner, DragEvent event) {
    this.owner = owner;
    this.dragEvent = event;
  }

  @Override
  public void run() {
    owner.controller.onDragOver(dragEvent, owner.highlight);
  }
}
