/*
 * Timer task that, on each tick, runs a PollCallback for its monitor through Log.runTask, under
 * the monitor's name.
 */
package app.asset;

import java.util.TimerTask;

class MonitorTask extends TimerTask {

    final BackgroundServiceMonitor monitor;
    
    MonitorTask(BackgroundServiceMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void run() {
        Log.runTask("BackgroundServiceMonitor", new PollCallback(this));
    }

}
