/*
 * Runs a field's change handlers one at a time. proceed calls the handler at the current index,
 * and the handler answers through this listener. clear moves on to the next handler, while
 * setMessage stores an error on the field and does not advance. When the list is exhausted or an
 * error arrives, the field's change is fired if notifyOnDone is set, and after cancel every call
 * does nothing.
 */
package app.asset;

import java.util.List;

class ValidatorChain implements StatusListener {
	
	private List handlers;
	private int index;
	private FormItemListener listener;
	private boolean cancelled;
	private boolean notifyOnDone;

	final FormField field;

	public ValidatorChain(FormField field, List handlers, FormItemListener listener, boolean notifyOnDone) {
		this.field = field;
		this.handlers = handlers;
		this.index = 0;
		this.listener = listener;
		this.notifyOnDone = notifyOnDone;
		this.cancelled = false;
	}
	
	public void proceed() {
		if (this.cancelled) {
			return;
		}
		
		// An empty handler list reaches this point on the first proceed and fires at once.
		if (index == handlers.size()) {
			if (notifyOnDone) {
				field.fireChanged(listener);
			}
			return;
		}
		FormEventHandler handler = ((FormEventHandler) handlers.get(index));
		handler.handle(this.field, this);
	}

	public void cancel() {
		this.cancelled = true;
	}
	
	@Override
	public void setMessage(String msg) {
		if (cancelled) {
			return;
		}
		
		field.setError(msg);
		if (notifyOnDone) {
			field.fireChanged(listener);
		}
	}

	@Override
	public void clear() {
		if (cancelled) {
			return;
		}
		
		index++;
		this.proceed();
	}

}
