/*
 * Single-method callback that receives one result of type T.
 */
package app.asset;

public interface ResultCallback<T> {
    public void accept(T result);
}
