package app.asset;

import javafx.stage.Window;

/**
 * Builds the action menu of a tree node through the node's type handler.
 */
public interface TreeDragHandler {

	/**
	 * The menu of the target, as a future whose result is an {@link ItemGroup2}; null when there
	 * is no handler or no menu.
	 */
	Future createActions(Window parent, TypeHandler handler, Object target, ListSupplier context, boolean validateOnly);
}
