/*
 * Builds a dialog from title, button labels, content, size and modality, returning its handle.
 */
package app.asset;

import javafx.stage.Window;

public interface DialogCreator {

	DialogHandle createDialog(Window parent, String title, String ok, String cancel, Object content, int width, int height, boolean modal, DialogCallback callback);
}
