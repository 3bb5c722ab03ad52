/*
 * Receives one value; ValueDispatcher passes each dispatched value to accept.
 */
package app.asset;

public interface ValueConsumer {
	
	abstract void accept(Object value);
}
