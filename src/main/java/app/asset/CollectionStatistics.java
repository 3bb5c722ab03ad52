package app.asset;

/**
 * Counts returned for collections or namespaces: the number of collections (the "count" of the
 * reply) and the number of assets they hold (the "acount").
 */
public class CollectionStatistics {

	private long collections;
	private long assets;

	/**
	 * The counts are longs, so totals beyond the int range are held exactly.
	 */
	public CollectionStatistics(long collections, long assets) {
		this.collections = collections;
		this.assets = assets;
	}

	public long getCollections() {
		return collections;
	}

	public long getAssets() {
		return assets;
	}
}
