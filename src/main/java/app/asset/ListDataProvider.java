package app.asset;

import arc.gui.jfx.data.DataLoadAction;

import java.util.ArrayList;
import java.util.List;

public class ListDataProvider implements DataProvider {

    private List items;
    
    public ListDataProvider() {
        this(null);
    }
    
    public ListDataProvider(List items) {
        this.items = items;
    }
    
    @Override
    public boolean isSynchronous() {
        return true;
    }
    
    /**
     * A null filter returns the backing list itself; otherwise a new list of the accepted items.
     */
    protected List filter(DataFilter filter) {
        List items = this.items;
        if(filter != null) {
            List filteredItems = new ArrayList(items.size());
            for(Object item : items) {
                if(filter.accept(item)) {
                    filteredItems.add(item);
                }
            }
            items = filteredItems;
        }
        return items;
    }
    
    /**
     * The end argument is an exclusive end index, as for the other providers.
     */
    protected void loadRange(List items, long start, long end, DataLoadCallback callback) {
        long total = items.size();
        // Example with 10 items, start 2, end 20: the end is clamped to 10, giving subList(2,
        // 10).
        if(start > 0 || end < items.size()) {
            // A start past the end sends null items, with the total still reported.
            if(start >= items.size()) {
                items = null;
            } else {
                // An end below start gives no items.
                long clampedEnd = Math.min(Math.max(start, end), items.size());
                items = items.subList((int) start, (int) clampedEnd);
            }
        }
        // The callback gets the requested end.
        callback.onLoaded(start, end, total, items, DataLoadAction.REPLACE);
    }

    @Override
    public void load(DataFilter filter, long start, long end, DataLoadCallback callback) {
        if(this.items == null) {
            // With no backing list, every count is zero and both items and action are null.
            callback.onLoaded(0, 0, 0, null, null);
            return;
        }
        List items = this.filter(filter);
        this.loadRange(items, start, end, callback);
    }
}
