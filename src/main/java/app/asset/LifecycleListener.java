/*
 * Declares a start hook and a stop hook for its implementers.
 */
package app.asset;

public interface LifecycleListener {

	public void start();

	public void stop();

}
