package app.asset;

/**
 * Simple extension interface by which querying components can provide
 * a sort specification.
 */
public interface SortProvider {
	
	/**
	 * Implementations here may return null, meaning no sort.
	 */
	SortSpec getSort();
}
