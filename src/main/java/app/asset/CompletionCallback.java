package app.asset;

/**
 * Receives the result of a request. The result goes to onResult; the other methods are further
 * names under which a callback may take it. Each default passes on to the next name, so a callback
 * overrides the one name it uses.
 */
public interface CompletionCallback<T> {
	/**
	 * The result is null when the request failed validation.
	 */
	default void onResult(T result) {
		onComplete(result);
	}

	default void onComplete(T result) {
		accept(result);
	}

	default void accept(T result) {
		onStatistics(result);
	}

	/**
	 * A callback that overrides none of the result methods leaves the result unused.
	 */
	default void onStatistics(T result) {
	}
}
