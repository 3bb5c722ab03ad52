/*
 * Supplies the pick-list items for a distinct-value search field asynchronously. A load either
 * replays the cached result for the same range or starts a server request chosen by the field's
 * operator: a distinct-values query over matching assets, or a type description that may lead on
 * to a dictionary listing. The callback objects write each reply into this object's
 * package-visible fields, so the cache is only filled once a reply arrives. Start listeners run
 * before each request and completion listeners after each reply.
 */
package app.asset;

import arc.gui.jfx.data.DataLoadAction;
import arc.mf.widgets.search.fields.distinctvalue.DistinctValueOperator;

import java.util.ArrayList;
import java.util.List;

public class DistinctValueSource implements DataProvider {

    private final DistinctValueField valueField;
    /**
     * State of the last reply; items is null until a reply arrives or after reset, and that null
     * marks the cache as empty.
     */
    long requestStart;
    long requestEnd;
    long itemCount;
    DataLoadAction loadAction;
    List items;
    /**
     * Untyped lists cast on iteration, so only the matching listener types should be added.
     */
    private List startListeners;
    List completeListeners;

    public DistinctValueSource(DistinctValueField valueField) {

        // A null field is rejected at once because every load reads the operator and the key from
        // it.
        if (valueField == null)
            throw new NullPointerException("field");

        this.valueField = valueField;
        startListeners = new ArrayList();
        completeListeners = new ArrayList();
    }

    @Override
    public boolean isSynchronous() {
        return false;
    }

    @Override
    public void load(DataFilter filter, long start, long end,
            DataLoadCallback callback) {

        // A cached reply for exactly the same start and end is replayed without a server call; any
        // other range clears the cache first. The range is never sent to the server and only keys
        // the cache.
        if (items != null) {
            if (requestStart == start && requestEnd == end) {
                callback.onLoaded(requestStart, requestEnd, itemCount, items,
                        loadAction);
                return;
            }
            reset();
        }

        for (LoadStartListener listener : (List<LoadStartListener>) startListeners)
            listener.onLoadStart();

        // Operators other than DEFINITION and PRESENT start no request, so the callback is not
        // called for them.
        DistinctValueOperator operator = getValueField().getOperator();
        switch (operator) {
        case DEFINITION:
            loadDefinition(start, end, callback);
            break;
        case PRESENT:
            loadDistinctValues(start, end, callback);
            break;
        default:
            break;
        }
    }

    private void loadDistinctValues(long start, long end,
            DataLoadCallback callback) {

        // Combines the whole search filter with the filter that excludes this field: left a and
        // right b give (a) and (b), a lone side is used as it is, and none leaves out the where
        // clause.
        String left = getValueField().getFilter().getFilter();
        String right = getValueField().getFilter().getFilterExcluding(getValueField());
        String where;
        if (left != null && right != null) {
            where = "(" + left + ") and (" + right + ")";
        } else if (left != null) {
            where = left;
        } else if (right != null) {
            where = right;
        } else {
            where = null;
        }

        ServiceHandler hCallback = new DistinctValuesCallback(this, start,
                end, callback);

        ArgWriter ssr = SessionManager
                .newRequest();
        ssr.add("action", "get-distinct-values");
        // The key is queried under meta, so a key of doc/el becomes meta/doc/el.
        ssr.add("xpath", "meta/"
                + getValueField().getKey());
        // Always asks for the first 99 values; the callback compares the reply's cursor total with
        // 99 to mark truncation.
        ssr.add("size", 99);
        ssr.add("idx", 1);
        if (where != null) {
            ssr.add("where", where);
        }
        ServiceCall j;
        j = AssetServices.query.newCall(ssr.document(),
                hCallback);
        j.invoke();

    }

    private void loadDefinition(long start, long end, DataLoadCallback callback) {

        // the key has the form "<document type>/<element name>"
        String[] parts = getValueField().getKey().split("/");
        // A key without a slash throws ArrayIndexOutOfBoundsException at parts[1], and segments
        // after the second are ignored.
        String type = parts[0];
        String name = parts[1];

        // The element name goes with the callback, which uses it to pick that element out of the
        // returned definition.
        ServiceHandler hCallback = new DefinitionValuesCallback(this, name,
                start, end, callback);
        ArgWriter ssr = SessionManager
                .newRequest();

        ssr.add("type", type);
        ServiceCall j = DocumentServices.typeDescribe.newCall(
                ssr.document(), hCallback);
        j.invoke();

    }

    /**
     * Package-visible so DefinitionValuesCallback can continue the same load when the element is
     * bound to a dictionary, passing through the original range and callback.
     */
    void loadDictionary(String dictionary, long start, long end,
            DataLoadCallback callback) {

        ServiceHandler hCallback = new DictionaryEntriesCallback(this, start,
                end, callback);
        ArgWriter ssr = SessionManager
                .newRequest();
        ssr.add("dictionary", dictionary);
        ssr.add("size", 99);
        // count asks the service for a total, which the entries callback compares with 99 to
        // detect truncation.
        ssr.addBoolean("count", true);
        ServiceCall j = new Service("dictionary.entries.list")
                .newCall(ssr.document(), hCallback);
        j.invoke();

    }

    /**
     * Clears the cache so the next load goes to the server; the registered listeners are kept.
     */
    public void reset() {

        items = null;
        requestStart = 0;
        requestEnd = 0;
        itemCount = 0;
        loadAction = DataLoadAction.ADD;
    }

    public DistinctValueField getValueField() {
        return valueField;
    }

    public void addLoadStartListener(LoadStartListener listener) {
        startListeners.add(listener);
    }

    public void addLoadCompleteListener(LoadCompleteListener listener) {
        completeListeners.add(listener);
    }

}
