/*
 * Holds a store name with its creation time; the entry counts as expired once more than 10000 ms,
 * about ten seconds, have passed.
 */
package app.asset;

public class CacheEntry {

    private String store;
    private long timestamp;

    public CacheEntry(String store) {
        this.store = store;
        this.timestamp = System.currentTimeMillis();
    }

    public String getStore() {
        return store;
    }

    public boolean isExpired() {
        long elapsed = System.currentTimeMillis() - timestamp;
        if (elapsed > 10000L) {
            return true;
        }
        return false;
    }
}
