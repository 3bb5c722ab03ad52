package app.asset;

public class CallbackWrapper2 implements CompletionCallback {

	/**
	 * Wrap a ResultCallback2, reporting whether a non-null result was received.
	 * 
	 * @param callback the callback to notify
	 */
	public CallbackWrapper2(ResultCallback2 callback) {
		this.callback = callback;
	}

	/**
	 * Any non-null result maps to true and null maps to false. With no wrapped callback the result
	 * is dropped.
	 */
	public void onResult(Object o) {
		if (this.callback == null) {
			return;
		}
		if (o == null) {
			this.callback.onResult(false);
		}
		else {
			this.callback.onResult(true);
		}
	}

	/** The simplified callback. */
	private ResultCallback2 callback;
}
