/*
 * Collects the per-chunk answers of one CacheRangeFetcher into a shared list and gives the
 * combined list to the caller once every chunk has answered.
 */
package app.asset;

import java.util.List;

class ChunkResultCollector implements ListResultListener {
    final CacheRangeFetcher fetcher;
    final List collected;
    final ListResultListener callback;

    ChunkResultCollector(CacheRangeFetcher fetcher, List collected, ListResultListener callback) {
        this.fetcher = fetcher;
        this.collected = collected;
        this.callback = callback;
    }

    @Override
    public void onList(List bytes) {

        int remaining;

        if (bytes != null) {
            collected.addAll(bytes);
        }

        // pending starts at the chunk count and is shared by all collectors of the fetcher. With
        // three chunks it goes 3, 2, 1, 0, and only the last answer delivers. A null answer adds
        // no items but still counts.
        fetcher.pending--;
        remaining = fetcher.pending;

        if (remaining == 0) {
            try {
                callback.onList(collected);
            } catch (Throwable t) {
                LogHub.reportErrorWithMessage("Retrieving collection members for collection " + fetcher.owner.getKind(), t);
            }
        }
    }
}
