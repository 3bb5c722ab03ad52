package app.asset;

/**
 * Listens for both results and errors of a future.
 */
public interface FutureListener extends ErrorListener2, ResultListener {
	
}
