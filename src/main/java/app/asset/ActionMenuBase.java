package app.asset;

import java.util.List;

/**
 * The action menu of an object (an asset, a collection, a share): menu items, separators
 * ({@link NullItem#NONE}) and dialogs, which become items that run the dialog when chosen.
 * Delivered as the result of a type handler's menu future and shown by a context menu.
 */
public class ActionMenuBase extends ItemGroup2 {

	/**
	 * The object the menu is for.
	 */
	private final Object target;

	public ActionMenuBase(Object target) {
		super();
		this.target = target;
	}

	public Object getTarget() {
		return target;
	}

	public void addItem(Item item) {
		addChild(item);
	}

	/**
	 * Adds an item, labelled with the dialog's title, that runs the dialog; it is inactive when
	 * the dialog is not enabled.
	 */
	public void addAction(Dialog2 action) {
		ActionSubDialog item = new ActionSubDialog(action);
		// A disabled action still gets an item, deactivated, so it keeps its place in the menu.
		if (!action.isEnabled()) {
			item.deactivate();
		}
		addItem(item);
	}

	/**
	 * Same as {@link #addAction(Dialog2)}, with an icon.
	 */
	public void addIconItem(ImageSource icon, Dialog2 action) {
		ActionSubDialog item = new ActionSubDialog(icon, action);
		if (!action.isEnabled()) {
			item.deactivate();
		}
		addItem(item);
	}

	/**
	 * Finishes the menu once all items are added: separators at the start or end, and a separator
	 * following another, are removed.
	 */
	public void build() {
		List children = getChildren();
		// A menu with no children is left as it is.
		if (children == null) {
			return;
		}
		// Walks backwards so a removal never shifts an index still to be visited, and the size is
		// re-read each step so runs collapse: [A, sep, sep] loses index 2 as last, then index 1 as
		// the new last.
		for (int i = children.size() - 1; i >= 0; i--) {
			if (children.get(i) != NullItem.NONE) {
				continue;
			}
			boolean first = i == 0;
			boolean last = i == children.size() - 1;
			boolean afterSeparator = !first && children.get(i - 1) == NullItem.NONE;
			if (first || last || afterSeparator) {
				children.remove(i);
			}
		}
	}
}
