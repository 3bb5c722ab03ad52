/*
 * Orders DataRows by the value stored under the data source's current sort key, putting rows
 * without such a value last.
 */
package app.asset;

import java.util.Comparator;

class RowComparator implements Comparator<DataRow> {
    final SortableDataSource dataSource;
    
    RowComparator(SortableDataSource dataSource) {
        this.dataSource = dataSource;
    }
    
    @SuppressWarnings("unchecked")
    @Override
    public int compare(DataRow one, DataRow two) {
        Object v1 = one.getValueFor(this.dataSource.sortKey);
        Object v2 = two.getValueFor(this.dataSource.sortKey);
        if (v1 == null && v2 == null) return 0;
        if (v1 == null) return 1;
        if (v2 == null) return -1;
        // Values that are not both Comparable count as equal; values 3, null and 1 sort as 1, 3,
        // null.
        if (v1 instanceof Comparable && v2 instanceof Comparable) return ((Comparable) v1).compareTo((Comparable) v2);
        return 0;
    }
};
