package app.asset;

import javafx.stage.Window;

/**
 * Builds the action menu of a row object (an asset, a share) through its type handler.
 */
public class ActionRunner {

	/**
	 * The menu of the item, as a future whose result is an {@link ItemGroup2}; null when the item
	 * has no handler or no menu.
	 *
	 * @param registry
	 *            where the handler is looked up; null for the default registry
	 * @param owner
	 *            the window the menu's dialogs are owned by
	 * @param selection
	 *            the selected rows the actions apply to
	 */
	public static Future run(ItemResolver registry, Window owner, Object item, ListSupplier selection) {
		// A null registry falls back to the shared TypeRegistry instance.
		ItemResolver r = registry == null ? TypeRegistry.getInstance() : registry;
		TypeHandler handler = r.find(item);
		// No handler means no menu, so callers must accept null.
		if (handler == null) {
			return null;
		}
		return handler.createActions(owner, item, selection, false);
	}
}
