package app.asset;

/**
 * Takes the sort settings of a table's data: the sort key and, separately, the direction.
 */
public interface ValueListener {
    void setSortKey(Object key);
    void setAscending(boolean ascending);
}
