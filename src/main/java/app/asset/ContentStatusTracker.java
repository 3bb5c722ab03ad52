package app.asset;

import arc.mf.model.asset.ContentState;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Tracks the content status of an asset through the "asset.content.status" service.
 */
public class ContentStatusTracker implements Disposable {

    Asset asset;
    Timer timer;
    DeferredResultTask task;
    TimerTask timerTask;
    private RequestTask request;
    ContentState state;
    boolean cancelled;

    /**
     * Resolution starts in the constructor; the returned task is kept so dispose can release it.
     */
    protected ContentStatusTracker(Asset asset, CollectionChangeListener listener) {
        this.asset = asset;
        this.task = this.asset.resolve(new MonitorAssetListener(this, listener));
    }

    /**
     * Sends a status request for the asset and replaces any stored request without cancelling it.
     */
    void fetchStatus(CollectionChangeListener listener) {
        ArgWriter args = SessionManager.newRequest();
        args.add("id", asset.getId());
        request = new RequestTask("asset.content.status");
        request.setArgs(args.build());
        request.setResultHandler(new ContentStateListener(this, listener));
        request.submit();
    }

    /**
     * Releases the resources for this instance. All in-process requests are cancelled.
     */
    @Override
    public void dispose() {
        // The cancelled flag is set first so that callbacks running after this point can see the
        // tracker is disposed.
        cancelled = true;
        if (request != null) {
            request.cancel();
            request = null;
        }
        if (task != null) {
            // removePending takes the task's entry off its owner's pending list; it does not
            // cancel the resolution.
            task.removePending();
            task = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
