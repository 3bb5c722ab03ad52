/*
 * Declares a no-argument callback that CallbackDispatcher calls run on.
 */
package app.asset;

public interface Callback4 {
	
	public void run();

}
