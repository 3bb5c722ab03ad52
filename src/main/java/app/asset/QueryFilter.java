package app.asset;

/**
 * Source of an asset query expression and of the search options
 * applied to it.
 */
public interface QueryFilter extends Stamped {
	
	/**
	 * Returns the composed query expression, or <code>null</code>
	 * if there is none.
	 */
	String buildQuery(boolean useContext);
	
	/**
	 * Returns true if 'meta' should be included in applicable searches.
	 */
	boolean isSearchMeta();
	
	/**
	 * Returns true if names should be included in applicable searches.
	 */
	boolean isSearchName();
	
	/**
	 * Returns true if 'notes' should be included in applicable searches.
	 */
	boolean isSearchNotes();
	
	/**
	 * Returns true if 'dtext' should be included in applicable searches.
	 */
	boolean isSearchDtext();

	/**
	 * Returns true if 'content' should be included in applicable searches.
	 */
	boolean isSearchContent();
	
	/**
	 * Returns true if attributes should be included in applicable searches.
	 */
	boolean isSearchAttributes();
}
