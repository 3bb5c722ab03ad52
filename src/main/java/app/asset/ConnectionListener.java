/*
 * Receives the success of a sign-in and any messages passed on while it runs.
 */
package app.asset;

public interface ConnectionListener {

	public void onSuccess();

	public void onMessage(String message);

}
