/*
 * Keeps one icon view per asset id and puts each newly created view on the pending queue, where
 * the downloader thread drains it to load the icon. The cache map is used only from the calling
 * side; the queue is shared with that thread.
 */
package app.asset;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class AssetIconManager {

    private Map iconCache = new HashMap();

    // Icons waiting to be loaded by the downloader thread.
    BlockingQueue pending = new LinkedBlockingQueue();

    // Create and start icon downloader thread
    public AssetIconManager() {
        new Thread(new IconDownloader(this)).start();
    }

    /**
     * Only queued views still waiting are dropped; a view the downloader has already taken keeps
     * loading.
     */
    public void clear() {
        iconCache.clear();
        pending.clear();
    }

    public AssetIconView get(long id) {
        return getOrCreate(id, -1);
    }

    public AssetIconView getOrCreate(long id, int iconSize) {
        AssetIconView icon = (AssetIconView) iconCache.get(id);
        if (icon != null) {
            // A size of -1 accepts a cached view of any size; a size mismatch falls through to a
            // new view, which put then stores under the same id in place of the old one.
            if (iconSize == -1 || icon.getIconSize() == iconSize) {
                return icon;
            }
            iconCache.remove(icon);
        }

        icon = new AssetIconView(id, iconSize);
        iconCache.put(id, icon);

        // Each new view is queued exactly once, because a repeat request finds it in the cache.
        pending.add(icon);
        return icon;
    }
}
