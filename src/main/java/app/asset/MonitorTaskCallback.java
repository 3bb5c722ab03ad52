/*
 * Asks the asset's status tracker to fetch the status again and passes along the original
 * collection change listener.
 */
package app.asset;

class MonitorTaskCallback implements Task2 {
    final AssetMonitorTask task;

    MonitorTaskCallback(AssetMonitorTask task) {
      this.task = task;
    }

    @Override
    public void run() {
      this.task.listener.monitor.fetchStatus(this.task.listener.listener);
    }
  }
