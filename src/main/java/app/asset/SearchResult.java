package app.asset;

/**
 * The result of a search dragged onto a collection: the query selecting its assets (its name) and
 * the number of assets it matched (-1 when not known).
 */
public interface SearchResult {

	/**
	 * The query text that selects the assets.
	 */
	public String getName();

	public long getCount();
}
