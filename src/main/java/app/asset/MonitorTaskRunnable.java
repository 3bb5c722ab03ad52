/*
 * Task that performs one asset state refresh each time it runs.
 */
package app.asset;

class MonitorTaskRunnable implements Task2 {
    final MonitorTimerTask task;

    MonitorTaskRunnable(MonitorTimerTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        AssetStateMonitor.refresh();

    }
}
