package app.asset;

import javafx.stage.Window;

/**
 * A generic Window provider.
 */
public interface WindowProvider {

	/**
	 * Supplies the window used, for example, as the owner of dialogs.
	 */
	Window getWindow();
}
