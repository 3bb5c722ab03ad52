package app.asset;

/**
 * Passes the dispatched value to each registered ValueConsumer.
 */
public class ValueDispatcher extends ListenerList {
	
	/**
	 * Each listener receives the same value object that was dispatched.
	 */
	protected void invoke(ValueConsumer listener, Object args) {
		listener.accept(args);
	}

	@Override
	protected void call(Object listener, Object args) {
		invoke((ValueConsumer)listener, args);
	}
}
