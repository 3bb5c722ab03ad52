package app.asset;

/**
 * Runs a transfer on the server for a ServiceTransferTask: start starts it, and the listener is
 * told the id of the server's background service (null when it could not start).
 */
public interface TransferRunner {

	/**
	 * In TransferRequest, start returns at once and the listener is called later from another
	 * thread.
	 */
	void start(IdListener listener);

	/**
	 * Stops the transfer.
	 */
	void cancel();

	/**
	 * Frees what the runner holds once the transfer has ended.
	 */
	void release();
}
