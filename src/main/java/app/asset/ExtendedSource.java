package app.asset;

/**
 * A query source that also adds its own arguments to each request.
 */
public interface ExtendedSource extends QuerySource {

	/**
	 * The filter writing the extra arguments, or null.
	 */
	public SourceFilter getFilter();
}
