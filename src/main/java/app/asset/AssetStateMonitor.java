/*
 * Polls the server for changes to watched assets and runs each watcher's listener when an asset's
 * stored time moves. watch adds an entry to the shared static list and starts one two-second timer
 * on first use. Each tick or explicit refresh sends one asset.server.time request naming the
 * watched assets not already marked changed. StateChangeHandler feeds the reply to updateAsset and
 * clears the refreshing flag, so a new request goes out only after the last one answers.
 */
package app.asset;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TreeSet;

public class AssetStateMonitor {

    /**
     * Created lazily by startTimer; null means nothing was ever watched, so the refresh and update
     * methods check for it first.
     */
    static List monitored = null;
    private static Timer timer = null;
    /**
     * Set by refresh and cleared only by StateChangeHandler, on a result or on an error.
     */
    static boolean refreshing = false;

    private static void startTimer() {
        if (timer != null) {
            return;
        }
        if (monitored == null) {
            monitored = new ArrayList();
        }
        MonitorTimerTask ntt = new MonitorTimerTask();
        java.util.Timer t = new java.util.Timer();
        // The first tick comes after 2000 ms, then one every 2000 ms.
        t.scheduleAtFixedRate(ntt, 2000, 2000);
        timer = t;
    }

    public static StateWatch watch(Asset asset, Callback4 listener) {
        startTimer();
        MonitoredAsset ma = new MonitoredAsset(asset, listener);
        monitored.add(ma);
        return new StateWatchImpl(ma);

    }

    public static void refreshFor(AssetData asset) {
        refreshFor(asset.getAsset());
    }

    public static void refreshFor(Asset asset) {
        refresh(asset.getId());
    }

    public static void refresh(long assetId) {

        if (monitored == null) {
            return;
        }
        Iterator i = monitored.iterator();
        while(i.hasNext()) {
            MonitoredAsset ma = (MonitoredAsset)i.next();
            if (ma.getAsset().getId() == assetId) {
                // One matching watch is enough, because the refresh covers every watched asset, so
                // the loop stops.
                refresh();
                break;
            }

        }
    }

    public static void refresh() {

        if (monitored == null || monitored.isEmpty()) {
            return;
        }
        // Skips while an earlier request is still awaiting its reply.
        if (refreshing) {
            return;
        }
        refreshing = true;
        ArgWriter w = SessionManager.newRequest();
        // Ids come back as Long values in ascending order, each at most once even if the asset is
        // watched twice.
        Set s = collectChanged();
        try {
            Iterator i = s.iterator();
            while(i.hasNext()) {
                long assetId = ((Long)i.next()).longValue();
                w.add("id", assetId);
            }
        } catch(Throwable t) {
            LogHub.reportErrorWithMessage("Checking asset state change." , t);
        }
        RequestTask rt = new RequestTask("asset.server.time");
        rt.setArgs(w.document());
        rt.setResultHandler(new StateChangeHandler());
        rt.submit();

    }

    private static Set collectChanged() {
        Set s = new TreeSet();
        Iterator i = monitored.iterator();
        while(i.hasNext()) {
            MonitoredAsset ma = (MonitoredAsset)i.next();
            // Assets already marked changed are left out of the request.
            if (ma.isChanged()) {
                continue;

            }
            s.add(ma.getAsset().getId());
        }
        return s;

    }

    /**
     * StateChangeHandler calls this for each returned time, and every watch on that asset is
     * updated, not just the first.
     */
    static void updateAsset(long assetId, long modId) {

        if (monitored == null) {
            return;
        }
        Iterator i = monitored.iterator();
        while(i.hasNext()) {
            MonitoredAsset ma = (MonitoredAsset)i.next();
            if (ma.getAsset().getId() == assetId) {
                ma.update(modId);
            }

        }
    }
}
