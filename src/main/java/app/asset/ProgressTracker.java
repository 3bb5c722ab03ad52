package app.asset;

/**
 * Told of the progress of a transfer: the items and the bytes done since the last update.
 */
public interface ProgressTracker {

	/**
	 * Both counts are amounts since the last update, not running totals.
	 */
	void update(long items, long bytes);
}
