/*
 * Handles the type-description reply for a definition lookup. If the named element's restriction
 * points at a dictionary, loading passes to a dictionary entry request on the same source.
 * Otherwise the element's inline restriction values become the source's items. The requested range
 * is stored on the shared DistinctValueSource, completion listeners run, and the caller's callback
 * gets the items.
 */
package app.asset;

import arc.gui.jfx.data.DataLoadAction;

import java.util.ArrayList;
import java.util.List;

class DefinitionValuesCallback implements ServiceHandler {

    final String elementName;
    final long requestStart;
    final long requestEnd;
    final DataLoadCallback resultHandler;

    final DistinctValueSource owner;

    DefinitionValuesCallback(DistinctValueSource owner, String elementName,
            long start, long end, DataLoadCallback resultHandler) {

        this.owner = owner;
        this.elementName = elementName;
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
        String dictionary = result.value("//type/definition/element[@name='"
                + elementName + "']/restriction/dictionary");
        // A null dictionary means the allowed values are listed inline under the element's
        // restriction.
        if (dictionary == null) {
            owner.items = result.selectList("//type/definition/element[@name='"
                    + elementName + "']/restriction/value",
                    new RestrictionValueMapper(this));
            // A null list from selectList is replaced with an empty one so the size() and add()
            // calls below work.
            if (owner.items == null) {
                owner.items = new ArrayList();
            }

            /*
             * check for truncation
             */
            long totalSize = owner.items.size();
            // The reply's total overrides the local count when present; any failure while reading
            // it is ignored and the number of parsed values stands.
            try {
                totalSize = result.longValue("total", totalSize);
            } catch (Throwable e) {

            }
            // Totals above 99 append a placeholder item reading TRUNCATED; for example a total of
            // 150 adds it and a total of 99 does not.
            if (totalSize > 99) {
                SelectableItem dummy = new SelectableItem(
                        "< TRUNCATED >", null, null,  false);
                owner.items.add(dummy);
            }

            owner.requestStart = requestStart;
            owner.requestEnd = requestEnd;
            owner.loadAction = DataLoadAction.ADD;
            // The count includes any placeholder, so 99 values plus the marker give 100.
            owner.itemCount = owner.items.size();

            // Completion listeners run before the caller's callback receives the data.
            for (LoadCompleteListener listener : (List<LoadCompleteListener>) owner.completeListeners)
                listener.onLoadComplete();

            resultHandler.onLoaded(owner.requestStart, owner.requestEnd,
                    owner.itemCount, owner.items, owner.loadAction);

        } else {
            owner.loadDictionary(dictionary, requestStart, requestEnd,
                    resultHandler);
        }
        return null;
    }
}
