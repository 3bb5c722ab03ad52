package app.asset;

import java.util.List;

/**
 * <p> Represents the data located at the underlying cursor position. </p>
 *
 */
class CacheChunk {

    /**
     * Reference to the RequestTask for this element.
     */
    RequestTask request;

    /**
     * The location in the complete set where this chunk starts.
     */
    private long start;

    /**
     * List of the items in this chunk.
     */
    List items;

    /**
     * The time where the chunk was created.
     */
    private long loadedAt;
    /**
     * Parent reference.
     */
    final CollectionCache2 owner;

    /**
     * Constructs a new instance with the specified parent and start offset.
     */
    public CacheChunk(CollectionCache2 owner, long _start) {
        this.owner = owner;
        start = _start;
        items = null;
        // This records when the chunk object was created, not when its data arrived.
        loadedAt = System.currentTimeMillis();
        request = null;
    }

    /**
     * Reads a sequence of values from within this chunk. If there is none available, then the chunk will be read.
     */
    public void read(final int from, final int to, boolean total, ListResultListener callback) {

        // If the data has already been loaded, then return the requested range.
        int end;
        if (items != null) {
            // A start beyond the loaded data gives null, but if the callback throws, the code
            // falls through to the subList below.
            if (from >= items.size()) {
                try {
                    callback.onList(null);
                    return;
                } catch (Throwable t) {
                    LogHub.reportErrorWithMessage("Retrieving collection members for collection " + owner.getKind(), t);
                }
            }
            end = to;
            if (end > items.size())
                end = items.size();
            try {
                // subList is a view of the chunk's items, so callers should not change it.
                callback.onList(items.subList(from, end));
            } catch (Throwable t) {
                LogHub.reportErrorWithMessage("Retrieving collection members for collection " + owner.getKind(), t);
            }
            return;
        }

        // Otherwise cancel any pending request and load the chunk.
        cancelRequest();

        ArgWriter arg = SessionManager.newRequest();
        // The chunk always loads a full chunk from its start, whatever part was asked for.
        owner.loadChunk(arg, start, owner.getChunkSize(), total);
        Origin mo = new Origin("Retrieving collection members for collection " + owner.getKind());
        Origin se = new Origin("Checking membership for " + owner.getKind());

        String serviceName = owner.getRequestName();
        String message = arg.build();
        request = new RequestTask(serviceName);
        request.setArgs(message);
        request.setResultHandler(new ChunkLoadCallback(this, callback, total, from, to));
        request.submit();
    }

    /**
     * Cancels any pending request that is being executed for this chunk.
     */
    public void cancelRequest() {
        if (request != null) {
            request.cancel();
            request = null;
        }
    }

    /**
     * Returns the number of items in this chunk, or -1 if it is not loaded.
     */
    public long size() {
        if (items == null)
            return -1;
        return items.size();
    }
}
