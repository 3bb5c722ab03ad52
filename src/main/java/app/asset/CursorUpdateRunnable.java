/*
 * Sets a window's scene cursor when run; AssetDownloader posts it to the UI thread.
 */
package app.asset;

import javafx.scene.Cursor;
import javafx.stage.Window;

class CursorUpdateRunnable implements Runnable {

    final AssetDownloader owner;
    final Window window;
    final Cursor cursor;

    CursorUpdateRunnable(AssetDownloader owner, Window window, Cursor cursor) {
        this.owner = owner;
        this.window = window;
        this.cursor = cursor;
    }

    @Override
    public void run() {
        // The window must already have a scene, or getScene returns null and this throws
        // NullPointerException.
        window.getScene().setCursor(cursor);
    }
}
