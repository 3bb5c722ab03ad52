package app.asset;

/**
 * Receives the outcome of an action that succeeds or not, such as a dialog's OK or cancel.
 */
public interface ResultCallback2 {
	/**
	 * True for success, e.g. OK; false otherwise, e.g. cancel.
	 */
	public void onResult(boolean result);
}
