/*
 * Handles each describe reply for a BackgroundServiceMonitor. It reports the service to the
 * monitor's listener and stops polling once the service has finished.
 */
package app.asset;

import arc.mf.model.service.BackgroundService;

class DescribeCallback implements ValidationHandler {

    final BackgroundServiceMonitor monitor;
    
    DescribeCallback(BackgroundServiceMonitor monitor) {
        this.monitor = monitor;
    }
    
    @Override
    public void onResult(XmlElement xe) {
        BackgroundService s = new BackgroundService(xe.element("task"));
        this.monitor.callback.onService(s);
        // The listener receives the finished state before the timer is cancelled, so it always
        // sees the final report.
        if (s.isFinished()) {
            if (this.monitor.timer == null) {
            } else {
                this.monitor.timer.cancel();
                this.monitor.timer = null;
            }
        }
    }

    @Override
    public boolean onError(Throwable throwable) {
        // Returns true for every error.
        return true;
    }
}
