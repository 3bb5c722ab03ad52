/*
 * Compares each fetched content state with the tracker's last state and reports a change to the
 * collection listener.
 */
package app.asset;

import arc.mf.model.asset.ContentState;

class ContentStateListener implements ValidationHandler {
    final CollectionChangeListener listener;
    final ContentStatusTracker monitor;

    ContentStateListener(ContentStatusTracker tracker, CollectionChangeListener listener) {
      this.monitor = tracker;
      this.listener = listener;
    }

    @Override
    public void onResult(XmlElement node) {
      ContentState state = ContentState.status(
          node.getString("asset/state"),
          node.getString("asset/state/@to"));
      // The first reply only records the state and reports nothing.
      if (monitor.state == null) {
        monitor.state = state;
      } else if (!monitor.state.equals(state)) {
        monitor.state = state;
        // Clears the asset's held value before the listener is told of the change.
        monitor.asset.clearValue();
        listener.onChanged(monitor.asset);
      }
    }

    @Override
    public boolean onError(Throwable e) {
      // Errors are printed and reported as handled by returning true.
      e.printStackTrace();
      return true;
    }
  }
