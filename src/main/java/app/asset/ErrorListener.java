/*
 * Callback that receives an error message together with its throwable.
 */
package app.asset;

public interface ErrorListener {
    public void onError(final String msg, final Throwable t);

}
