package app.asset;

/**
 * Timing hook for disk reads and syncs: a read reports its byte count and duration, a sync its
 * start and duration (nanoseconds).
 */
public interface SyncTimer {

	/**
	 * A read starts.
	 */
	void start();

	/**
	 * A read of the given number of bytes took the given nanoseconds.
	 */
	void record(int bytes, long nanos);

	/**
	 * A sync to disk starts.
	 */
	void onStart();

	/**
	 * The sync took the given nanoseconds.
	 */
	void onFinish(long nanos);
}
