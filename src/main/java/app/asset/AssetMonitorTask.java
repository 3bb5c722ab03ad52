/*
 * One-shot timer task that, when due, runs a logged task that asks the asset's status tracker to
 * fetch the content status again.
 */
package app.asset;

import java.util.TimerTask;

class AssetMonitorTask extends TimerTask {
    final AssetData asset;
    final MonitorAssetListener listener;

    AssetMonitorTask(MonitorAssetListener listener, AssetData asset) {
      this.listener = listener;
      this.asset = asset;
    }

    @Override
    public void run() {
      Log.runTask("Monitoring asset id=" + asset.getAssetNumber(), new MonitorTaskCallback(this));
    }
  }
