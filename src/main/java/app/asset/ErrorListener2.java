/*
 * Receives an error; Future counts a true return as the error being handled.
 */
package app.asset;

public interface ErrorListener2 {

	boolean onError(Throwable t);
}
