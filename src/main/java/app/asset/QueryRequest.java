package app.asset;

import arc.mf.model.service.BackgroundService;

/**
 * A request that starts a task on the server; the reply gives the id of the task.
 */
public abstract class QueryRequest {

	/**
	 * The id of the task started by the last request, once known.
	 */
	Long id;

	/**
	 * The request waiting for its reply, or null.
	 */
	RequestTask pendingCall;

	/**
	 * Writes the arguments of the request.
	 */
	protected abstract void writeArgs(ArgWriter2 args);

	/**
	 * The service the request calls.
	 */
	protected abstract String serviceName();

	/**
	 * Sends the request. The listener gets the id of the started task, or null when the request
	 * failed.
	 */
	public synchronized void execute(IdListener listener) {
		// Under the lock, only the latest request stays recorded as pending; an earlier one is
		// cancelled first.
		if (pendingCall != null) {
			pendingCall.cancel();
		}
		ArgWriter args = SessionManager.newRequest();
		writeArgs(args);
		RequestTask task = new RequestTask(serviceName());
		task.setArgs(args.build());
		task.setResultHandler(new CreateIdCallback(this, listener));
		// Recorded before submit, so a following execute can cancel this call.
		pendingCall = task;
		task.submit();
	}

	/**
	 * Stops the server task with that id.
	 */
	public static void cancel(Long id) {
		// A null id, e.g. before any reply has arrived, does nothing.
		if (id != null) {
			BackgroundService.abort(id.longValue());
		}
	}
}
