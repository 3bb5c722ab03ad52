package app.asset;

/**
 * Resolves the definition of a node, given the path of nodes down to it.
 */
public interface DefinitionLookup {

	/**
	 * Reports the definition of the last node of the stack, or null when there is none.
	 */
	void lookup(ObjectStack stack, DefinitionCallback cb);
}
