package app.asset;

import java.util.List;

/**
 * A set of assets: either the assets matching a query (a where clause, with the path of the
 * collection or namespace it lies under), or an explicit list of selected items.
 */
public class AssetSelection {

	private String where;
	private String root;
	private List items;

	/**
	 * The assets matching the where clause.
	 */
	public AssetSelection(String where) {
		// The root and items stay null here; setRoot places the query under a collection or
		// namespace.
		this.where = where;
	}

	/**
	 * The given items (assets and other selected objects).
	 */
	public AssetSelection(List items) {
		// The where clause stays null, so getWhere gives null for a selection of items.
		this.items = items;
	}

	public String getWhere() {
		return where;
	}

	/**
	 * The path the selection lies under, or null.
	 */
	public String getRoot() {
		return root;
	}

	public void setRoot(String root) {
		this.root = root;
	}

	/**
	 * The selected items, or null for a selection made by a where clause.
	 */
	public List getItems() {
		return items;
	}
}
