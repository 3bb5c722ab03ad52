/*
 * Produces a Metadata request through its single method, createRequest.
 */
package app.asset;

public interface PolicyProvider {
	Metadata createRequest();
}
