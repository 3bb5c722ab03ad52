/*
 * Receives a ServiceCall's reply and runs it through the call's handler with null prior responses.
 * It settles the call with the result or with the error.
 */
package app.asset;

class ServiceResponse implements ValidationHandler {

	final ServiceCall call;
	
	ServiceResponse(ServiceCall call) {
		this.call = call;
	}
	
	@Override
	public void onResult(XmlElement xml) {
		try {
			Object object = call.handler.handle(xml, null);
			call.setResult(object);
		} catch (Throwable e) {
			call.setError(e);
		}
	}

	@Override
	public boolean onError(Throwable e) {
		call.setErrorWithContext(call.requester == null ? "" : call.requester.toString(), e);
		return true;
	}
}
