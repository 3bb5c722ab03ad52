package app.asset;

import java.util.ArrayList;
import java.util.List;

/**
 * Parses a chunk reply into the chunk's items and answers the original read with the requested
 * part.
 */
class ChunkLoadCallback implements ValidationHandler {
    final CacheChunk chunk;
    final ListResultListener callback;
    final boolean fetchTotal;
    final int from;
    final int to;

    ChunkLoadCallback(CacheChunk chunk, ListResultListener callback, boolean fetchTotal, int from, int to) {
        this.chunk = chunk;
        this.callback = callback;
        this.fetchTotal = fetchTotal;
        this.from = from;
        this.to = to;
    }

    @Override
    public void onResult(XmlElement root) {

        int end;
        // The request is cleared first, so cancelRequest will not cancel a request that has
        // already finished.
        chunk.request = null;

        if (root == null) {
            // A null reply leaves the chunk unloaded, so a later read sends the request again.
            callback.onList(null);
            return;
        }

        if (fetchTotal) {
            // The total is read before the items, so it is set even when the reply has no members.
            chunk.owner.setKnownTotal(chunk.owner.readTotal(root));
        }
        String[] matches = chunk.owner.getMemberKeys();

        List elements;
        Object item;
        // Items from every member key are appended in key order to the same chunk list.
        for (int i = 0; i < matches.length; i++) {
            elements = root.getElements(matches[i]);
            if (elements != null) {
                int size = elements.size();
                if (chunk.items == null) {
                    chunk.items = new ArrayList(size);
                }
                for (int index = 0; index < elements.size(); index++) {
                    XmlElement code = (XmlElement) elements.get(index);
                    item = chunk.owner.parseItem(code);
                    chunk.items.add(item);
                }
            }
        }

        if (chunk.items == null) {
            // An empty list marks the chunk as loaded but empty, so later reads do not fetch it
            // again.
            chunk.items = new ArrayList(0);
        }

        // If no elements were loaded from within this chunk, then we're done...
        if (chunk.items.size() == 0) {
            callback.onList(chunk.items);
            return;
        }

        // A start beyond the loaded items yields no result.
        if (from > chunk.items.size()) {
            callback.onList(null);
            return;
        }

        // Otherwise with some data, return the requested part of the chunk.
        end = to;
        if (end > chunk.items.size())
            end = chunk.items.size();

        callback.onList(chunk.items.subList(from, end));
    }

    @Override
    public boolean onError(Throwable t) {
        // The request is cleared and the read answered with no result, leaving the chunk unloaded.
        chunk.request = null;
        callback.onList(null);
        return false;
    }
}
