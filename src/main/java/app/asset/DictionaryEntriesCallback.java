/*
 * Turns a dictionary entry listing into the distinct-value source's items and flags truncation
 * beyond 99 entries. It then stores the served range on the source, notifies completion listeners
 * and hands the items to the waiting callback.
 */
package app.asset;

import arc.gui.jfx.data.DataLoadAction;

import java.util.ArrayList;
import java.util.List;

class DictionaryEntriesCallback implements ServiceHandler {

    final long requestStart;
    final long requestEnd;
    final DataLoadCallback resultHandler;

    final DistinctValueSource owner;

    DictionaryEntriesCallback(DistinctValueSource owner, long start, long end,
            DataLoadCallback resultHandler) {

        this.owner = owner;
        this.requestStart = start;
        this.requestEnd = end;
        this.resultHandler = resultHandler;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Void handle(XmlElement result, List warnings) {

        /*
         * parse result
         */
        owner.items = result.selectList("term",
                new TermItemMapper(this));
        // A null list from selectList becomes an empty list so the count and the marker append
        // below work.
        if (owner.items == null) {
            owner.items = new ArrayList();
        }

        /*
         * check for truncation
         */
        long totalSize = owner.items.size();
        // The total, which the request asks for through the count flag, replaces the local count;
        // if it cannot be read, the number of parsed terms stays.
        try {
            totalSize = result.longValue("total", totalSize);
        } catch (Throwable e) {

        }
        // For example a total of 250 appends one TRUNCATED placeholder after the 99 listed terms.
        if (totalSize > 99) {
            SelectableItem dummy = new SelectableItem(
                    "< TRUNCATED >", null, null, false);
            owner.items.add(dummy);
        }

        owner.requestStart = requestStart;
        owner.requestEnd = requestEnd;
        owner.loadAction = DataLoadAction.ADD;
        // The item count includes the placeholder when one was added.
        owner.itemCount = owner.items.size();

        for (LoadCompleteListener listener : (List<LoadCompleteListener>) owner.completeListeners)
            listener.onLoadComplete();

        resultHandler.onLoaded(owner.requestStart, owner.requestEnd,
                owner.itemCount, owner.items, owner.loadAction);
        return null;
    }
}
