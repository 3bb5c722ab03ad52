package app.asset;

/**
 * Asynchronous operation that reports its completion to a callback.
 */
public interface Executable2 {
	/**
	 * Completion is reported through the callback rather than returned, so callers must not expect
	 * a value when this returns.
	 */
	void onValue(ResultCallback2 callback);
}
