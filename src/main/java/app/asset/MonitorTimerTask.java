/*
 * On each tick, runs a refresh task through Log.runTask under a fixed name.
 */
package app.asset;

import java.util.TimerTask;

class MonitorTimerTask extends TimerTask {

    @Override
    public void run() {
        Log.runTask("AssetStateChangeMonitor timer task",
                new MonitorTaskRunnable(this));
    }
}
