package app.asset;

import arc.gui.jfx.data.DataLoadAction;

import java.util.List;

/**
 * Receives the result of one ranged load.
 */
public interface DataLoadCallback {
    
    /**
     * Called when the data load completed
     * 
     * @param start start offset of the data load action
     * @param end end offset of the data load action
     * @param totalItems total number of items
     * @param items list of items, or <code>null</code>
     * @param action action to apply
     */
    public void onLoaded(long start, long end, long totalItems, List items, DataLoadAction action);
}
