/*
 * Receives the outcome of a data type's validation of a FormField. Success reruns the field's
 * change handlers without notification when notify is set, and failure stores the message as the
 * field's error.
 */
package app.asset;

class FieldCallback implements ValidationSink {

	final boolean notify;
	final FormField field;

	FieldCallback(FormField field, boolean notify) {
		this.field = field;
		this.notify = notify;
	}

	@Override
	public void accept(Object lastTime) {
		if (notify && (field.changeHandlers != null)) {
			new ValidatorChain(field, field.changeHandlers, null, false).proceed();					
		}
	}

	@Override
	public void reject(Object lastAttempt, String msg) {
		field.setError(msg);			
	}
	
}
