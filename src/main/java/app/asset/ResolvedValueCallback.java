package app.asset;

/**
 * Passes a resolved value on to a completion callback.
 */
class ResolvedValueCallback implements ResultCallback {
	final CompletionCallback callback;

	ResolvedValueCallback(CompletionCallback callback) {
		this.callback = callback;
	}

	@Override
	public void accept(Object value) {
		// The value is passed on unchanged, null included.
		callback.onResult(value);
	}
}
