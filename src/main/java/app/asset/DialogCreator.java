package app.asset;

import javafx.stage.Window;

/**
 * Builds a platform dialog around the given content.
 */
public interface DialogCreator {

	DialogHandle createDialog(Window parent, String type, String title, String className, Object content, int minWidth, int minHeight, boolean max, DialogCallback CompletionListener);
}
