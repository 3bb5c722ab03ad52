/*
 * Converts a distinct-values query reply into the source's items, each labelled with its
 * occurrence count. It adds a truncation marker when the cursor total exceeds 99, records the
 * served range on the source, runs completion listeners, then delivers the items to the caller's
 * callback.
 */
package app.asset;

import arc.gui.jfx.data.DataLoadAction;

import java.util.ArrayList;
import java.util.List;

class DistinctValuesCallback implements ServiceHandler {

    final long requestStart;
    final long requestEnd;
    final DataLoadCallback resultHandler;

    final DistinctValueSource owner;

    DistinctValuesCallback(DistinctValueSource owner, long start, long end,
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
        owner.items = result.selectList("value",
                new ValueItemMapper(this));
        // A null list from selectList becomes an empty list so the later size() and add() calls
        // work.
        if (owner.items == null) {
            owner.items = new ArrayList();
        }

        /*
         * check for truncation
         */
        long totalSize = 0;
        try {
            totalSize = result.longValue("cursor/total", 0);
        } catch (Throwable e) {

        }
        // For example a cursor total of 340 appends one TRUNCATED placeholder after the 99 values.
        if (totalSize > 99) {
            SelectableItem dummy = new SelectableItem(
                    "< TRUNCATED >", null, null,  false);
            owner.items.add(dummy);
        }

        owner.requestStart = requestStart;
        owner.requestEnd = requestEnd;
        owner.loadAction = DataLoadAction.ADD;
        // The item count includes the placeholder when present.
        owner.itemCount = owner.items.size();

        for (LoadCompleteListener listener : (List<LoadCompleteListener>) owner.completeListeners)
            listener.onLoadComplete();

        resultHandler.onLoaded(owner.requestStart, owner.requestEnd,
                owner.itemCount, owner.items, owner.loadAction);
        return null;
    }

}
