/*
 * Pages through the assets that match one where clause, fetching one page of metadata at a time
 * from the server's asset.query service and converting each element with AssetMetaConverter. The
 * iterator methods walk position through pageItems. When a page runs out, next() follows the
 * server-reported cursor to the next page, and a cursor of -1 marks that no further page exists.
 * Count and total content size are separate asset.query calls, and their results are cached in the
 * instance after the first answer.
 */
package app.asset;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class AssetQuery2 implements
        AssetIterator,
        Cloneable {



    /**
     * Index of the page to request. It starts at 1 and afterwards takes the cursor value reported
     * by the previous response.
     */
    private long page = 1;

    /**
     * Next page index from the last response, or -1 when the response had none or the call
     * returned nothing.
     */
    private long cursor;

    public AssetQuery2(Asset2 object, ServerSession s) {
        this.whereClause = object.getKey();
        this.cachedCount = -1;
        this.cachedSum = -1;
        this.pageItems = null;
        this.consumed = new ArrayList();
        this.cache = new TreeMap();
        this.server = s;
        this.cursor = 1;
        this.position = 0;
        // Without a session nothing is fetched, pageItems stays null, hasNext() returns false and
        // next() returns null.
        if (this.server != null) {
            fetchPage();
        }
    }

    @Override
    public boolean hasNext() {
        if (CollectionUtils.isNullOrEmpty(this.pageItems)) {
            return false;
        }
        int index = this.position;
        // Skips indexes recorded in consumed. Past the end of the page, true only means another
        // page is expected; it does not mean the current page still holds an item.
        while (index < this.pageItems.size()) {
            if (consumed.contains(index)) {
                index++;
            } else {
                break;
            }
        }
        if (index < this.pageItems.size()) {
            return true;
        } else {
            if (this.cursor == -1) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public Asset2 next() {
        if (this.pageItems == null) {
            return null;
        }
        // Assets that isExcluded rejects are passed over, and position advances past each one.
        while (position < this.pageItems.size()) {
            Asset2 a = (Asset2) pageItems.get(position++);
            if (isExcluded(a)) {
                continue;
            }
            return a;
        }
        if (this.cursor == -1) {
            return null;
        }
        // Loads the following page and recurses, so a run of empty pages is walked until one
        // yields an asset or the cursor becomes -1.
        page = this.cursor;
        fetchPage();
        return next();
    }

    private void fetchPage() {
        // State is cleared first, so a failed call or a response without asset elements leaves
        // pageItems null, and next() then returns null.
        pageItems = null;
        position = 0;
        consumed.clear();
        if (page < Long.MAX_VALUE) {
            ArgWriter w = new ArgWriter();
            w.add("where", whereClause);
            w.add("idx", page);
            w.add("action", "get-meta");
            XmlElement result = server.invoke((Metadata) null, "asset.query", w.build());
            if (result == null) {
                cursor = -1;
                return;
            }
            // A response with cursor/next 3 makes the next fetch request idx 3. An absent element
            // gives -1 and ends paging after this page.
            cursor = result.selectLong("cursor/next", -1);
            List lst = result.selectList("asset");
            if (lst == null) {
                return;
            }
            pageItems = CollectionUtils3.map(lst, new AssetMetaConverter(this));
        } else {
            cursor = -1;
        }
    }

    /**
     * Always false here. Subclasses can override it to drop assets from iteration without touching
     * the paging logic.
     */
    public boolean isExcluded(Asset2 a) {
        return false;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Object.clone copies fields shallowly, so a clone shares pageItems, consumed, cache and
        // the session with the original.
        return super.clone();
    }

    @Override
    public long getCount() {
        // -1 means the count has not been asked for yet. A null response is cached as 0, so that
        // case is not retried.
        if (cachedCount < 0) {
            ArgWriter w = new ArgWriter();
            w.add("where", whereClause);
            w.add("action", "count");
            XmlElement result = server.invoke((Metadata) null, "asset.query", w.build());
            if (result == null) {
                cachedCount = 0;
            } else {
                cachedCount = result.selectLong("value", 0);
            }
        }
        return cachedCount;
    }

    @Override
    public long getSize() {
        // Uses the same caching as getCount, but asks the server to sum content/size over the
        // matching assets.
        if (cachedSum < 0) {
            ArgWriter w = new ArgWriter();
            w.add("where", whereClause);
            w.add("action", "sum");
            w.add("xpath", "content/size");
            XmlElement result = server.invoke((Metadata) null, "asset.query", w.build());
            if (result == null) {
                cachedSum = 0;
            } else {
                cachedSum = result.selectLong("value", 0);
            }
        }
        return cachedSum;

    }

    private List pageItems;

    private String whereClause;

    /**
     * Page indexes that hasNext() treats as already taken; the list is cleared on every page
     * fetch.
     */
    private List consumed;

    private long cachedCount;

    private long cachedSum;

    /**
     * Index of the next entry to examine in pageItems; reset to 0 for each new page.
     */
    private int position;

    ServerSession server;

    /**
     * Passed with the session to AssetBuilder by every converter this query creates.
     */
    TreeMap cache;
}
