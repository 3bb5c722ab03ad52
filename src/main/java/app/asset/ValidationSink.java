/*
 * Receives the outcome of a data type's validate call: either accept, or reject with a reason.
 */
package app.asset;

public interface ValidationSink {

    public void accept(Object v);

    public void reject(Object v, String reason);
}
