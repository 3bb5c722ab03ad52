/*
 * Finds the window that shows the explorer's root node, returning null when the root is unset or
 * not yet in a scene.
 */
package app.asset;

import javafx.scene.Scene;
import javafx.stage.Window;

public class WindowResolver implements WindowProvider {

  final ExplorerLoader task;

  WindowResolver(ExplorerLoader task) {
    this.task = task;
  }

  @Override
  public Window getWindow() {
    if (task.explorer.root != null) {
      Scene scene = task.explorer.root.getScene();
      if (scene != null) {
        return scene.getWindow();
      }
    }
    return null;
  }
}
