package app.asset;

import java.util.List;

/**
 * Callbacks for clicks on tree items.
 */
public interface TreeItemActionListener {

	public void onItemClicked(ItemView item);

	public void onItemsClicked(List items);
}
