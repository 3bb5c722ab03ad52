/*
 * Tree cell that, on each update, takes its tree item's graphic, attaches a TreeDragController
 * built from the path from this item to the root, and hands the graphic and context menu setup to
 * UiThread.execute(). It also registers a listener on the displayed ItemView, moving the
 * registration when the item key changes, and each notification redraws the cell through UiThread.
 * Clicks go to the given callbacks.
 */
package app.asset;

import java.util.ArrayList;
import java.util.List;

import javafx.scene.Node;
import javafx.scene.control.TreeCell;
import javafx.scene.control.TreeItem;
import javafx.scene.input.ContextMenuEvent;

public class TreeItemCell extends TreeCell {

	final TreeDragPane         owner;
	private Object      listenerHandle;
	private ItemView    item;
	private String      itemKey;

	public TreeItemCell(TreeDragPane owner, TreeItemActionListener callbacks) {

		this.owner = owner;
		// Without callbacks, no click handler is installed.
		if (callbacks == null) {
			return;
		}
		setOnMouseClicked(new TreeCellClickHandler(this, owner, callbacks));
	}

	public void updateCell(ItemView item, boolean empty) {

		super.updateItem(item, empty);

		Node graphic;
		TreeItem titem = getTreeItem();

		if (titem == null) {
			graphic = null;
		} else {

			graphic = titem.getGraphic();

			ColorHighlight colorHighlight;
			List ancestors;
			ItemView value;

			/*
			 * Collect the item values from this node up to the root for the
			 * drag controller
			 */
			ancestors = new ArrayList();
			while (titem != null) {
				value = (ItemView) titem.getValue();
				if (value != null) {
					ancestors.add(value);
				}
				titem = titem.getParent();
			}

			// Any failure while building the highlight or the controller is ignored, so the cell
			// still updates.
			try {
				colorHighlight = toTreeGraphic(graphic);
				new TreeDragController(owner, ancestors, graphic, colorHighlight);
			} catch (Throwable t) {}
		}

		UiThread.execute(new TreeCellUpdater(this, empty, graphic, item));
		refreshItem(item);
	}

	/**
	 * Uses the graphic itself when it can highlight; otherwise it wraps the graphic in a
	 * HighlightEffect.
	 */
	private ColorHighlight toTreeGraphic(Node graphic) {

		ColorHighlight highlight;

		if (graphic instanceof ColorHighlight) {
			highlight = (ColorHighlight) graphic;
		} else {
			highlight = new HighlightEffect(graphic);
		}
		return highlight;
	}

	/**
	 * A null item drops the registration. An item with no key, or with the same key as the bound
	 * one, keeps it, and any other item replaces it. For example, two different ItemView objects
	 * that share a key keep the first one's listener.
	 */
	private synchronized void refreshItem(ItemView item) {

		if (item == null) {
			unbindItem();
			return;
		}
		if (item.getKey() == null) {
			return;
		}
		if (item.getKey().equals(itemKey)) {
			return;
		}

		unbindItem();
		bindItem(item);
	}

	private void bindItem(ItemView item) {

		if (item == null) {
			return;
		}

		RegistrationFanout listener = new TreeCellItemListener(this);

		listenerHandle = item.register(Condition2.ALWAYS, listener);
		this.item = item;
		itemKey = item.getKey();
	}

	private void unbindItem() {

		if (item == null) {
			return;
		}

		// The handle saved by bindItem() is handed back through unregister() when unbinding.
		item.unregister(listenerHandle);
		listenerHandle = null;
		item = null;
		itemKey = null;
	}

	void onItemChanged(ItemView item) {

		UiThread.execute(new TreeCellRefresh(this, item));
	}

	/**
	 * Only an item with a value gets the context menu handler.
	 */
	void installContextMenu(ItemView item) {

		if (item == null) {
			return;
		}
		if (item.getValue() == null) {
			return;
		}

		addEventHandler(ContextMenuEvent.CONTEXT_MENU_REQUESTED, new TreeCellContextMenuHandler(this));
	}

	/**
	 * Sends the framework's update through updateCell() with the value cast to ItemView.
	 */
	@Override
	public void updateItem(Object arg0, boolean arg1) {
		updateCell((ItemView) arg0, arg1);
	}
}
