package app.asset;

import java.util.List;

/**
 * Callbacks for clicks on tree items and for changes of the selected item.
 */
public interface TreeItemActionListener {

	public void onItemClicked(ItemView item);

	/**
	 * The selected item followed by its ancestors up to the root.
	 */
	public void onSelectionChanged(List items);
}
