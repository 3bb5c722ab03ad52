package app.asset;

public interface CompletionCallback {
	/**
	 * The result is null when the request failed validation.
	 */
	void onResult(Object result);
}
