/*
 * submit hands the task to ExecutorPool. run then passes it to SessionManager.execute, which calls
 * send with a session. send invokes the service with a callback that records the server's
 * abortable task, so that cancel can abort it, and passes the result to the handler. handleError
 * forwards failures to the handler and returns false when there is none.
 */
package app.asset;

import arc.mf.dtype.HierarchicalId.ExNotHierarchicalId;
import arc.mf.dtype.CiteableId.ExNotCiteableId;
import arc.xml.XmlDoc;

import util.IncompleteImplementationException;

/**
 * Makes a cancelable service request to the server on an executor thread.
 */
public class RequestTask implements Runnable {

	private String service;
	private String args;
	private Attachment session;
	private ArgumentList output;
	private ServerSession transport;
	/**
	 * Written under the lock in cancel, but read without it in send and in the callback.
	 */
	public boolean cancelled;
	/**
	 * Set by RequestTaskCallback when the server creates the task, and cleared after it is
	 * aborted.
	 */
	Abortable task;

	private ValidationHandler resultHandler;

	public RequestTask(String service) {
		this.service = service;
	}

	/**
	 * Each setter returns this, so that setting up and submitting can be chained in one
	 * expression.
	 */
	public RequestTask setArgs(String args) {
		this.args = args;
		return this;
	}

	/**
	 * Sets the sink that receives the output of the service.
	 */
	public RequestTask setOutput(ArgumentList output) {
		this.output = output;
		return this;
	}

	public RequestTask setResultHandler(ValidationHandler handler) {
		this.resultHandler = handler;
		return this;
	}

	public void submit() {
		ExecutorPool.submit(this);
	}

	protected boolean handleError(Throwable x) {
		if (this.resultHandler != null) {
			return this.resultHandler.onError(x);
		}
		return false;
	}

	protected void send(ServerSession transport) throws ExNotHierarchicalId, ExNotCiteableId, IncompleteImplementationException,
			XmlDoc.ExParseError {

		// A task cancelled before sending never reaches the server, and its handler receives no
		// result.
		if (cancelled)
			return;

		this.transport = transport;

		RequestTaskListener listener = new RequestTaskCallback(this);

		ServiceOptionsBase options = new ServiceOptionsBase();
		options.setCallback(listener);

		XmlElement rs = this.transport.invoke(null, service, args, session, output, options);

		// The handler runs on the executor thread, so a handler that changes the UI must post to
		// the UI thread, as VersionCallback does.
		if (this.resultHandler != null) {
			this.resultHandler.onResult(rs);
		}
	}

	/**
	 * Disconnect errors are printed, not thrown. Clearing the field makes later calls do nothing.
	 */
	synchronized void releaseTransport() {
		if (this.transport != null) {
			try {
				this.transport.disconnect();
			} catch (Throwable e) {
				e.printStackTrace();
			}
			this.transport = null;
		}
	}

	/**
	 * Signal that this task should be terminated.
	 */
	public synchronized void cancel() {
		this.cancelled = true;
		// If the server task is not created yet, only the flag is set. send checks the flag, and
		// the callback releases the transport when the task finishes.
		if (this.task != null) {
			try {
				this.task.abort();
			} catch (Throwable e) {
				e.printStackTrace();
			}
			this.task = null;
		}
	}

	@Override
	public void run() {
		SessionManager.execute(this);
	}

	public boolean isCancelled() {
		return this.cancelled;
	}

}
