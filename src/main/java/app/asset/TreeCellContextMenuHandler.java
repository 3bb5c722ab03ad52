/*
 * Handles context menu requests on a tree cell. For the tree's selected item it gathers the type
 * handler of its identity, its path up to the root and a one-element selection, then schedules a
 * ContextMenuTask.
 */
package app.asset;

import java.util.ArrayList;
import java.util.List;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.control.TreeItem;
import javafx.scene.input.ContextMenuEvent;

class TreeCellContextMenuHandler implements EventHandler {

	final TreeItemCell               cell;

	TreeCellContextMenuHandler(TreeItemCell cell) {
		this.cell = cell;
	}

	@Override
	public void handle(Event event) {
		onContextMenu((ContextMenuEvent) event);
	}

	public void onContextMenu(ContextMenuEvent event) {

		// An already consumed request, an empty selection or an identity with no handler leaves
		// the menu unbuilt.
		if (event.isConsumed()) {
			return;
		}

		List path;
		List selectedItems;
		TreeItem titem;
		AssetObject object;
		ItemView item;
		Identifiable identity;
		TypeHandler handler;

		titem = (TreeItem) cell.owner.treeView.getSelectionModel().getSelectedItem();
		if (titem == null) {
			return;
		}

		object = (AssetObject) titem.getValue();
		identity = object.getIdentity();
		handler = cell.owner.getHandler(identity);
		if (handler == null) {
			return;
		}

		// The path starts at the selected item and ends at the root, skipping nodes whose value is
		// null.
		path = new ArrayList();
		while (titem != null) {
			item = (ItemView) titem.getValue();
			if (item != null) {
				path.add(item);
			}
			titem = titem.getParent();
		}

		selectedItems = new ArrayList(1);
		selectedItems.add(identity);
		Log.runTask("Building tree view context menu", new ContextMenuTask(this, handler, path, selectedItems, event));
	}
}
