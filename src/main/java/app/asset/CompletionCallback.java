package app.asset;

/**
 * Receives the result of a request.
 */
public interface CompletionCallback<T> {
	/**
	 * The result is null when the request failed validation. A callback that does not override
	 * this leaves the result unused.
	 */
	default void onResult(T result) {
	}
}
