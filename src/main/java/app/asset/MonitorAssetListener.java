/*
 * Starts the status monitoring loop once an asset resolves: it records the content state and
 * schedules one AssetMonitorTask two seconds later.
 */
package app.asset;

import arc.mf.model.asset.AssetContent;

import java.util.Timer;

class MonitorAssetListener implements ResultCallback {
    final CollectionChangeListener listener;
    final ContentStatusTracker monitor;

    MonitorAssetListener(ContentStatusTracker tracker, CollectionChangeListener listener) {
      this.monitor = tracker;
      this.listener = listener;
    }

    public void accept(AssetData asset) {
      this.monitor.task = null;
      // A cancelled tracker schedules nothing, and an asset without content is not monitored.
      if (monitor.cancelled) {
        return;
      }
      if (asset != null) {
        AssetContent content = asset.getContent();
        if (content != null) {
          monitor.state = content.getAttributes().getState();
          monitor.timerTask = new AssetMonitorTask(this, asset);
          // Each round uses a new Timer for a single delayed run.
          monitor.timer = new Timer();
          monitor.timer.schedule(monitor.timerTask, 2000L);
        }
      }
    }

    @Override
    public void accept(Object o) {
      accept((AssetData) o);
    }
  }
