/*
 * Single-item predicate; ListDataProvider keeps only items for which accept returns true.
 */
package app.asset;

public interface DataFilter {
    
    public boolean accept(Object item);
}
