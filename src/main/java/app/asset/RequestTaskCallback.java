/*
 * Links a server task to its request. It records the task so that cancel can abort it, and
 * releases the transport at finish if the request was cancelled.
 */
package app.asset;

class RequestTaskCallback implements RequestTaskListener {

	final RequestTask request;

	RequestTaskCallback(RequestTask request) {
		this.request = request;
	}

	@Override
	public void onTaskCreated(Abortable task) {
		request.task = task;
	}

	@Override
	public void onTaskFinished(Abortable task) {
		if (request.cancelled) {
			request.releaseTransport();
		}
	}

}
