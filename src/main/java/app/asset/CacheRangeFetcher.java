package app.asset;

import java.util.List;
import java.util.Vector;

/**
 * <p> Fetches a range of items that spans multiple chunks. When all chunks of the requested range have answered, the
 * items are combined and returned as a single list. </p>
 *
 */
class CacheRangeFetcher {

    /**
     * The chunks cover the range in order; the first and last may be used only in part.
     */
    private List chunks;

    private int totalLength;
    int pending;
    final CollectionCache2 owner;

    /**
     * Constructs a range fetcher using the supplied *complete* set of chunks and the total number of items collectively
     * requested from the chunks.
     */
    public CacheRangeFetcher(CollectionCache2 owner, List _chunks, int _length) {
        this.owner = owner;
        chunks = _chunks;
        totalLength = _length;
        // The result is delivered only after every chunk has answered, so this counts the replies
        // still due.
        pending = chunks.size();
    }


    /**
     * Executes the requests needed to satisfy this callers range request.
     */
    public void fetchRange(long from, long to, boolean total, ListResultListener callback) {
        int f;
        int t;
        CacheChunk ic;

        // All chunks add to one shared list, so the items appear in reply order, not in index
        // order.
        final Vector response = new Vector(totalLength);

        int chunkSize = owner.getChunkSize();

        for (int index = 0; index < chunks.size(); index++) {

            ic = (CacheChunk) chunks.get(index);

            if (index == 0) {
                f = (int) (from % chunkSize);
            } else {
                f = 0;
            }

            if (index == chunks.size() - 1) {
                // The end offset in the last chunk; to = 300 with size 100 gives 0, which is
                // turned into a full chunk.
                t = (int) (to % chunkSize);
                if (t == 0 && to > 0) {
                    t = chunkSize;
                }
            } else {
                t = chunkSize;
            }

            ic.read(f, t, total, new ChunkResultCollector(this, response, callback));

            // Only the first chunk's request asks for the total, so it is read once per range.
            total = false;

        }
    }
}
