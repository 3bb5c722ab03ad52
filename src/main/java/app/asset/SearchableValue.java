package app.asset;

/**
 * A value that answers a search query itself, so that {@code contains(value, text)} searches it
 * instead of comparing text.
 */
public interface SearchableValue {

	/**
	 * True when the value matches the query by its own rules.
	 */
	boolean contains(SearchQuery query);
}
