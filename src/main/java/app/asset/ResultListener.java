package app.asset;

/**
 * A listener that receives the result of a future.
 */

public interface ResultListener {
	
	/**
	 * Called with the result once the future has arrived.
	 * @param result
	 */
	void onResult(Object result);
}
