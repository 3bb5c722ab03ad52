/*
 * Data provider that wraps another provider and passes each load through it, with a
 * FilteredLoadCallback around the caller's callback. The sort key and direction go to the wrapped
 * provider when it is also a ValueListener. Otherwise they are kept here, and sortItems sorts a
 * list locally with a RowComparator, reversed when the order is descending.
 */
package app.asset;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SortableDataSource implements DataProvider, ValueListener {

    private DataProvider provider;
    Transformer2 mapper;
    private ValueListener listener;
    String sortKey;
    private boolean ascending;

    public SortableDataSource(final DataProvider dataprovider, final Transformer2 transformer) {
        super();
        ascending = true;
        provider = dataprovider;
        mapper = transformer;
        if(dataprovider instanceof ValueListener)
            listener = (ValueListener)dataprovider;
    }

    /**
     * Empty hook for subclasses.
     */
    protected void onItemsLoaded(final List list) {
    }

    @Override
    public boolean isSynchronous() {
        return provider.isSynchronous();
    }

    @Override
    public void load(final DataFilter datafilter, final long l1, final long l2, final DataLoadCallback dataloadcallback) {
        provider.load(datafilter, l1, l2, new FilteredLoadCallback(this, dataloadcallback));
    }

    @Override
    public void setSortKey(final Object obj) {
        // When the wrapped provider handles sorting, the local sortKey stays null, so sortItems
        // leaves lists unsorted.
        if(listener != null)
            listener.setSortKey(obj);
        else
            sortKey = (String)obj;
    }

    @Override
    public void setAscending(final boolean flag) {
        if(listener != null)
            listener.setAscending(flag);
        else
            ascending = flag;
    }

    void sortItems(final List list) {
        // With no sort key set, the list keeps its existing order.
        if(sortKey == null)
            return;
        Comparator comparator = new RowComparator(this);
        if(!ascending)
            comparator = Collections.reverseOrder(comparator);
        Collections.sort(list, comparator);
    }
}
