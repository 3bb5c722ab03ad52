package app.asset;

/**
 * Narrows the assets of a source: it adds its own arguments to the query that lists them.
 */
public interface SourceFilter {

	/**
	 * Writes the filter's arguments into the query's arguments.
	 */
	public void apply(ArgWriter2 args);
}
