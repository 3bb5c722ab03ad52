/*
 * Watches the import panel's scene, and once that scene has a window it sets a WindowCloseHandler
 * as the window's close-request handler. AssetImportPane installs it on its first directory row.
 */
package app.asset;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.scene.Scene;
import javafx.stage.Window;

class SceneChangeListener implements ChangeListener {
    final AssetImportPane owner;

    SceneChangeListener(AssetImportPane pane) {
        owner = pane;
    }

    public void onSceneChanged(ObservableValue observable, Scene oldScene, Scene newValue) {
        // Removal from a scene is ignored, and so is a scene that is not yet in a window.
        if (newValue == null) {
            return;
        }

        Window window = newValue.getWindow();
        if (window == null) {
            return;
        }

        // This replaces any close handler that was already set on the window.
        window.setOnCloseRequest(new WindowCloseHandler(this));
    }

    @Override
    public void changed(ObservableValue observable, Object oldValue, Object newValue) {
        onSceneChanged(observable, (Scene) oldValue, (Scene) newValue);
    }
}
