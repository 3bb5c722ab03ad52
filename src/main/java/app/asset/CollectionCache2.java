package app.asset;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * <p> Utility class for caching results from a paged collection retrieval service. </p>
 *
 */
public abstract class CollectionCache2 {

    /**
     * Storage for the chunks of items, keyed by chunk index. If the content is not remote, there is a single chunk
     * under the 0 key.
     */
    private Map chunks;

    /**
     * Flag identifying if the total is tracked.
     */
    private boolean caching;

    /**
     * Once the total item count is known, it will be cached in this field.
     */
    private long knownTotal;

    /**
     * The number of items per chunk, or -1 to use the default.
     */
    private int chunkSize;

    /**
     * Constructs a new instance.
     */
    public CollectionCache2() {

        chunks = new HashMap();
        caching = false;
        // A value of -1 means the total is unknown until a chunk reply reports it.
        knownTotal = -1;
        // A value of -1 makes getChunkSize fall back to defaultChunkSize.
        chunkSize = -1;
    }

    /**
     * Enables or disables the caching behaviour.
     */
    public void setCaching(boolean _caching) {

        caching = _caching;
    }

    /**
     * Returns the total number of items. With caching enabled this is the known total; otherwise, for non-remote
     * content, the size of the single loaded chunk. Returns -1 when unknown.
     */
    public long getTotal() {

        // With caching on, this returns the stored total even for local content, so it may still
        // be -1.
        if (caching)
            return knownTotal;

        if (!isRemote()) {
            CacheChunk chunk;
            chunk = (CacheChunk) chunks.get(0);
            if (chunk == null)
                return -1;
            // For local content, the single chunk's size is returned, or -1 while that chunk is
            // not loaded.
            return chunk.size();
        }

        return -1;
    }

    /**
     * Fetches a range of items from the cache. The from and to parameters specify 0 bounded item indices.
     */
    public void fetch(long from, long to, ListResultListener callback) {

        boolean fetchTotal = false;

        // The total is requested only once: on the first fetch after caching is enabled or after
        // invalidate.
        if (caching && knownTotal == -1) {
            fetchTotal = true;
        }

        // The range is half-open, so to - 1 is the last index needed. For example, 0 to 100 with
        // size 100 needs only chunk 0.
        List ch = chunksFor(from, to - 1);
        if (ch.size() == 1) {
            CacheChunk ic = (CacheChunk) ch.get(0);
            // The chunk-local offset; for remote content with size 100, from = 250 gives cf = 50.
            int cf = (int) (isRemote() ? from % getChunkSize() : from);
            // This caps the local end so the int arithmetic cannot overflow when to exceeds
            // Integer.MAX_VALUE.
            int ct = (to > 2147483647 ? cf + (int) (2147483647 - from) : cf + (int) (to - from));
            ic.read(cf, ct, fetchTotal, callback);
        } else {
            // The range length is cast to int, so a single range must stay below 2^31 items.
            CacheRangeFetcher crf = new CacheRangeFetcher(this, ch, (int) (to - from));
            crf.fetchRange(from, to, fetchTotal, callback);
        }

    }

    /**
     * Returns the list of chunks needed to cover the specified range.
     */
    private List chunksFor(long from, long to) {

        if (!isRemote()) {
            CacheChunk chunk;
            chunk = (CacheChunk) chunks.get(0);
            if (chunk == null) {
                // Local content always uses one chunk starting at 0, whatever the range is.
                chunk = new CacheChunk(this, 0);
                chunks.put(0, chunk);
            }
            List rc = new Vector(1);
            rc.add(chunk);
            return rc;
        }

        // Otherwise determine the number of chunks needed and return them.
        int size = getChunkSize();
        // Integer division picks whole chunks; from = 250, to = 349 with size 100 gives chunks 2
        // and 3.
        int first = (int) (from / size);
        int last = (int) (to / size);
        List rc = new Vector(last - first + 1);
        for (int index = first; index <= last; index++) {
            CacheChunk chunk = (CacheChunk) chunks.get(index);
            if (chunk == null) {
                // The chunk's start is its index times the chunk size, for example index 3 gives
                // 300.
                chunk = new CacheChunk(this, index * getChunkSize());
                chunks.put(index, chunk);
            }
            rc.add(chunk);
        }
        return rc;
    }

    /**
     * Called to set the total number of items available.
     */
    void setKnownTotal(long _total) {

        knownTotal = _total;
    }

    /**
     * Invalidates the cache, which cancels and removes all chunks and resets the known total.
     */
    public void invalidate() {

        // Clear chunks and return it to it's initial state.
        clearChunks();
        knownTotal = -1;
        // Chunks are cancelled before being dropped, so late replies cannot fill a chunk that is
        // no longer in the map.
        chunks.clear();
    }

    /**
     * Cancels the pending requests of all chunks, leaving the chunks and the known total in place.
     */
    public void clearChunks() {

        // This only cancels requests; chunks that are already loaded keep their items.
        Collection values = chunks.values();
        if (values != null) {
            Iterator it = values.iterator();
            CacheChunk ic;
            while (it.hasNext()) {
                ic = (CacheChunk) it.next();
                ic.cancelRequest();
            }
        }
    }

    /**
     * Determines if this cache is pulling it's data in chunks from a remote location.
     */
    public boolean isRemote() {

        // Subclasses return true to split data into chunks; by default all data is one chunk.
        return false;
    }

    /**
     * <p> Returns the size of chunk that should be used for retrievals of content. </p>
     *
     * <p> Falls back to defaultChunkSize() if the chunk size has not been set. </p>
     */
    public final int getChunkSize() {

        // A value of -1 is the only marker for "not set"; any other value, including 0, is used as
        // it is.
        if (chunkSize == -1) {
            return defaultChunkSize();
        } else {
            return chunkSize;
        }
    }


    /**
     * The number of items per chunk used when no chunk size has been set.
     */
    public int defaultChunkSize() {

        return 100;
    }

    /**
     * <p> Used to load a single chunk of elements. The content of this method should put all of the necessary
     * function arguments into the arguments document. </p>
     *
     * <ul> <li> <code>start</code> - The position of the first element in the returned chunk (in the complete
     * collection).</li> <li> <code>size</code> - The size of the chunk that is being requested.
     * This will be
     * the value provided by getChunkSize(). </li> <li> <code>total</code> - if true then the total was requested by
     * the caller, so that it can be parsed out by readTotal. </li> </ul>
     */
    protected abstract void loadChunk(ArgWriter arg, long start, int size, boolean total);

    /**
     * The name of the service used to provide the chunks.
     */
    protected abstract String getRequestName();

    /**
     * <p> Called to parse a single matching element in the response. The resulting object is stored in the chunk
     * and returned to callers. </p>
     */
    protected abstract Object parseItem(XmlElement element);

    /**
     * Reads the total element from within a reply. The default implementation reads "cursor/total".
     */
    protected long readTotal(XmlElement element) {

        // A missing total reads as 0, not as -1, so after that reply an empty result looks like a
        // known total.
        return element.getLong("cursor/total", 0);
    }

    /**
     * Returns the type of collection being cached.
     */
    protected String getKind() {

        return "collection";
    }

    /**
     * <p> The list of XML document paths under the top level element in the response document where resulting items are
     * located. Having this defined separately allows for handling of multi-type collections of items
     * with the cursor
     * metadata being returned as a composite. </p>
     *
     * @return An array with at least one value.
     */
    protected abstract String[] getMemberKeys();

}
