package app.asset;

import java.util.TimerTask;

/**
 * Timer task that does nothing when run; cancelling it also drops its request.
 */
public class CancellableTask extends TimerTask {

    private RequestTask request;

    /**
     * Cancels the task and releases the request.
     */
    public void cancelTask() {
        super.cancel();
        this.request = null;
    }

    @Override
    public void run() {
    }
}
