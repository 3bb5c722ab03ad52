/*
 * Called after each distinct-value reply is stored, before the load callback runs.
 */
package app.asset;

public interface LoadCompleteListener {
    public void onLoadComplete();
}
