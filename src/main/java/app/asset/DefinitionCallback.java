package app.asset;

/**
 * Receives the result of a definition lookup.
 */
public interface DefinitionCallback {

	/**
	 * Called with the path that was looked up and its definition, or null when there is none.
	 */
	void onDefinition(ObjectStack stack, ElementDefinition definition);
}
