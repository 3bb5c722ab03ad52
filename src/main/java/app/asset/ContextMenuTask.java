/*
 * Builds a tree cell's context menu. run() asks the drag handler to create actions for the type
 * handler, path and selection, creates a context menu for the tree window and the triggering
 * event, and registers that menu as a listener on the returned Future.
 */
package app.asset;

import java.util.List;

import javafx.scene.input.ContextMenuEvent;

class ContextMenuTask implements Task2 {

	final TypeHandler          provider;
	final List                       path;
	final List                       selectedItems;
	final ContextMenuEvent           event;
	final TreeCellContextMenuHandler handler;

	ContextMenuTask(TreeCellContextMenuHandler handler, TypeHandler provider, List path, List selectedItems, ContextMenuEvent event) {
		this.handler = handler;
		this.provider = provider;
		this.path = path;
		this.selectedItems = selectedItems;
		this.event = event;
	}

	@Override
	public void run() {

		Future menuController;
		ResultListener menu;

		// The items supplier reads selectedItems back from this task.
		menuController = handler.cell.owner.dragHandler.createActions(handler.cell.owner.getWindow(), provider, path, new ContextMenuItemsSupplier(this), false);
		menu = ContextMenus.createContextMenu(handler.cell.owner.getWindow(), event);
		menuController.addListener(menu);
	}
}
