/*
 * dispatch fires with a null argument, and call casts each listener to Callback4 and runs it,
 * ignoring that argument.
 */
package app.asset;

/**
 * Notifies each registered Callback4 listener.
 */
public class CallbackDispatcher extends ListenerList {
	
	public void dispatch() {
		super.fire(null);
	}
	
	protected void invoke(Callback4 listener, Void args) {
		listener.run();
	}

	@Override
	protected void call(Object listener, Object args) {
		invoke((Callback4) listener, (Void) args);
	}
}
