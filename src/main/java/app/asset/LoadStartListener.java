/*
 * Called before each distinct-value request that misses the cache is sent.
 */
package app.asset;

public interface LoadStartListener {
    public void onLoadStart();
}
