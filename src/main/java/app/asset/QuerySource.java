package app.asset;

/**
 * Supplies the query of a paged asset set and tells the set when it changes.
 */
public interface QuerySource {

	/**
	 * The action is run whenever the query changes, so the set reloads.
	 */
	public void setListener(Action listener);

	/**
	 * The where clause selecting the assets, or null for all assets.
	 */
	public String whereClause(boolean useContext);

	/**
	 * The number of assets to skip before the first of the set.
	 */
	public long getOffset();
}
