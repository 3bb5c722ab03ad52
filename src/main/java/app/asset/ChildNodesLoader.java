/*
 * Turns a collection list reply into child CollectionAssetNodes for the requested range. It passes
 * those nodes to the progress listener together with the full list size.
 */
package app.asset;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class ChildNodesLoader implements ListResultListener {

    final ProgressListener callback;
    final long start;
    final long end;

    final CollectionAssetNode owner;
    
    ChildNodesLoader(CollectionAssetNode owner, ProgressListener callback, long start, long end) {
        this.owner = owner;
        this.callback = callback;
        this.start = start;
        this.end = end;
    }
    
    @Override
    public void onList(List assets) {
        // A null list reports a total of 0 and a null node list.
        if (assets == null) {
            this.callback.onProgress(this.start, this.end, 0, null);
            return;
        }
        // total counts every entry in the reply, not only those inside the range.
        long total = assets.size();
        List subAssets = assets;
        // Slicing happens only when the range is smaller than the list. The bounds are cast to int
        // and both ends are limited to the list size.
        if (this.start > 0 || this.end < assets.size()) {
            // Example: start 2, end 10 and a list of size 5 give subList(2, 5), so three nodes are
            // built and the total is 5.
            subAssets = assets.subList((int)Math.min(this.start, assets.size()), (int)Math.min(this.end, assets.size()));
        }
        List list = new ArrayList(subAssets.size());
        Iterator i = subAssets.iterator();
        while (i.hasNext()) {
            // Each entry must be an AssetInfo2. Each child gets this owner as its parent and the
            // owner's listener.
            CollectionAssetNode node = new CollectionAssetNode(this.owner, (AssetInfo2)i.next(), this.owner.isOwned(), this.owner.callback);
            list.add(node);
        }
        this.callback.onProgress(this.start, this.end, total, list);
    }
}
