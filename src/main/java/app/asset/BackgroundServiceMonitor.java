/*
 * Polls a background service on a Timer. start schedules MonitorTask, which goes through
 * PollCallback to queryStatus. Each describe reply reaches DescribeCallback, which forwards it to
 * the listener and cancels the timer once the service has finished.
 */
package app.asset;

import java.util.Timer;

/**
 * Periodically describes a background service and reports its state.
 */
public class BackgroundServiceMonitor {

    private long serviceId;
    /**
     * Null when not polling. DescribeCallback also clears it when the service finishes.
     */
    Timer timer;
    ServiceListener callback;
    private int failuresToShow;

    public BackgroundServiceMonitor(long serviceId, ServiceListener callback) {
        this.serviceId = serviceId;
        this.callback = callback;
        this.timer = null;
        this.failuresToShow = 1;
    }

    public void start(int millis) {
        // stop runs first, so a second start never leaves the old timer running. The first poll is
        // immediate, and millis must be positive.
        this.stop();
        this.timer = new Timer();
        this.timer.scheduleAtFixedRate(new MonitorTask(this), 0, millis);
    }

    public void stop() {
        if (this.timer == null) {
            return;
        }
        this.timer.cancel();
        this.timer = null;
    }

    /**
     * Each tick submits a new describe request without waiting for the previous reply.
     */
    void queryStatus() {
        ArgWriter args = SessionManager.newRequest();
        args.add("id", this.serviceId);
        args.add("nb-failures-to-show", this.failuresToShow);
        RequestTask task = new RequestTask("service.background.describe");
        task.setArgs(args.build());
        task.setResultHandler(new DescribeCallback(this));
        task.submit();
    }
}
