/*
 * Loads a filtered range of items and reports them through a callback.
 */
package app.asset;

public interface DataProvider {
    
    public boolean isSynchronous();
    
    public void load(DataFilter filter, long start, long end, DataLoadCallback callback);
}
