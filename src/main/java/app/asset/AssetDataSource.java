package app.asset;

/**
 * The assets a list shows: those that match the query. The list asks for its pages through an
 * AssetSetRef built on this source.
 */
public class AssetDataSource implements QuerySource {

	private final QueryFilter query;

	/**
	 * Where the matches start; the first match unless moved.
	 */
	private long offset;

	/**
	 * Run to reload the list when the matches change.
	 */
	private Action listener;

	public AssetDataSource(QueryFilter query) {
		this.query = query;
		this.offset = 0;
	}

	/**
	 * The where clause of the query; null for all assets.
	 */
	public String whereClause(boolean useContext) {
		// A null query means no where clause, which selects all assets.
		return query == null ? null : query.buildQuery(useContext);
	}

	public long getOffset() {
		return offset;
	}

	public void setListener(Action listener) {
		// There is only one listener; setting another replaces it.
		this.listener = listener;
	}
}
