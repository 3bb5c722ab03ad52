/*
 * Callback interface that receives a Throwable together with a Filter argument.
 */
package app.asset;

public interface ThrowableHandler {

	void handleError(Filter i, Throwable t);

}
