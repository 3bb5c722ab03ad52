/*
 * Watches the upload pane's scene and, once the scene sits in a window, sets a close request
 * handler that aborts the pane's statistics tasks.
 */
package app.asset;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.scene.Scene;
import javafx.stage.Window;

class SceneCloseListener implements ChangeListener<Scene> {

  final AssetUploadPane owner;

  SceneCloseListener(AssetUploadPane owner) {
    this.owner = owner;
  }

  @Override
  public void changed(ObservableValue<? extends Scene> observable, Scene oldValue, Scene newValue) {
    // A null scene, or a scene not yet in a window, is skipped; each later change replaces the
    // window's close request handler.
    if (newValue == null) {
      return;
    }
    Window window = newValue.getWindow();
    if (window == null) {
      return;
    }
    window.setOnCloseRequest(new WindowCloseHandler2(this));
  }
}
