/*
 * Receives a request that SessionManager.execute could not run because its session was invalid.
 */
package app.asset;

public interface RetryHandler {

	void retry(RequestTask t);

}
