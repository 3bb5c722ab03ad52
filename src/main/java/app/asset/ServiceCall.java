/*
 * Future that runs one named service call. Settings are given through the with* methods. Then
 * invoke, or start from AbstractFuture, submits a RequestTask, and ServiceResponse passes its
 * reply through handler into setResult or setError. pending holds the request in flight, and every
 * settings change or new invoke cancels it first, so at most one is outstanding.
 */
package app.asset;

import arc.mf.client.future.FutureState;

import java.util.List;

import util.IncompleteImplementationException;

public class ServiceCall extends AbstractFuture {

	private String serviceName;
	
	/**
	 * Package-visible so ServiceResponse can use its toString to label errors; when it is null, no
	 * label is given.
	 */
	Origin requester;
	
	private Metadata route;
	private String input;
	private List inputs;
	private ArgumentList output;
	
	private ProgressHandler progress;
	
	private RequestTask pending;
	
	/**
	 * Package-visible so ServiceResponse can call it; withHandler replaces it.
	 */
	ServiceHandler handler;
	
	public ServiceCall(Service service, ServiceHandler handler) {
		this(service.getServiceName(), handler);
	}
	public ServiceCall(String serviceName, ServiceHandler handler) {
		this.serviceName = serviceName;
		this.handler = handler;
	}

	@Override
	protected void start() {
		invoke();
	}
	
	protected String getInput() {
		return this.input;
	}
	
	/**
	 * Each with* setter cancels any request in flight, so the next invoke runs with the new value.
	 */
	public ServiceCall withInput(String input) {
		this.input = input;
		cancelPending();
		return this;
	}
	
	public ServiceCall withRoute(Metadata route) {
		this.route = route;
		cancelPending();
		return this;
	}
	
	public ServiceCall withOutput(ArgumentList output) {
		this.output = output;
		cancelPending();
		return this;
	}
	
	public ServiceCall withHandler(ServiceHandler handler) {
		this.handler = handler;
		cancelPending();
		return this;
	}
	
	private void cancelPending() {
		// Errors thrown by cancel are logged and not rethrown. pending is cleared either way.
		if(pending != null) {
			// Cancel it
			try {
				pending.cancel();
			} catch (Throwable e) {
				Log.error(e);
			}
			pending = null;
		}
	}
	
	public void invoke() {
		cancelPending();
		// The state becomes GOING before the task is built and sent.
		this.setState(FutureState.GOING);
		RequestTask task = new RequestTask(this.serviceName);
		task.setArgs(getInput());
		// The argument list receives the service output. The route is not sent.
		task.setOutput(this.output);
		if(progress != null) {
			IncompleteImplementationException.raise("Progress handling not yet implemented in ServiceCall");			
		}
		if(inputs != null) {
			IncompleteImplementationException.raise("Multiple inputs not yet implemented in ServiceCall");			
		}
		task.setResultHandler(new ServiceResponse(this));
		// Stored before submit, so a with* call made while the request is running can cancel it.
		pending = task;
		task.submit();
	}
	
	/**
	 * Sends the call with its outputs going to the given list, and returns this call, whose
	 * result arrives once the reply has been handled.
	 */
	public Future waitFor(ArgumentList outputs) {
		withOutput(outputs);
		invoke();
		return this;
	}

	public void invokeWith(String input, ServiceHandler handler) {
		// Both setters cancel pending, and invoke cancels again; the call then runs with the new
		// input and handler.
		this.withInput(input);
		this.withHandler(handler);
		this.invoke();
	}
}
