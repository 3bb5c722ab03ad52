/*
 * A single-method callback that receives one untyped object.
 */
package app.asset;

public interface ObjectCallback {
    void accept(Object obj);
}
