package app.asset;

/**
 * Receives the definition of the element at a path of a document.
 */
public interface DefinitionCallback {

	/**
	 * @param definition
	 *            The definition of the element at the path, or null when there is none.
	 */
	void onDefinition(ObjectStack path, ElementDefinition definition);
}
