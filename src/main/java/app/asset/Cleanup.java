package app.asset;

/**
 * Run by ListDimeSource.skipAll after its records have been drained.
 */
public interface Cleanup {

	/**
	 * Perform any relevant cleanup.
	 */
	void cleanup();
}
