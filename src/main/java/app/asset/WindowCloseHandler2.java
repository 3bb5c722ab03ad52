/*
 * On a window close request, runs a logged task named "Abort FileStatisticsTask" that aborts the
 * pane's statistics tasks. The event is not consumed, so the close goes ahead.
 */
package app.asset;

import javafx.event.EventHandler;
import javafx.stage.WindowEvent;

class WindowCloseHandler2 implements EventHandler<WindowEvent> {

  final SceneCloseListener owner;

  WindowCloseHandler2(SceneCloseListener owner) {
    this.owner = owner;
  }

  @Override
  public void handle(WindowEvent event) {
    Log.runTask("Abort FileStatisticsTask", new AbortTasksCallback(this));
  }
}
