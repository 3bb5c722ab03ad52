package app.asset;

/**
 * Told when the work of a request starts and ends, so the request can abort it.
 */
public interface RequestTaskListener {

	/**
	 * Called when the work starts, handing over what is needed to abort it.
	 */
	void onTaskCreated(Abortable task);

	void onTaskFinished(Abortable task);
}
