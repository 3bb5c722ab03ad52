package app.asset;

/**
 * The source of style order numbers: each style takes the next number when it is built, so of two
 * equally specific styles the later one wins.
 */
public enum StyleBase {

	DEFAULT;

	private int next = 0;

	/**
	 * Synchronized, so styles built on different threads never share a number.
	 */
	public synchronized int nextOrder() {
		return next++;
	}
}
