/*
 * Performing this removes its single watch entry from the monitor's shared list.
 */
package app.asset;

class StateWatchImpl implements StateWatch {
    final MonitoredAsset monitored;

    StateWatchImpl(MonitoredAsset monitored) {
        this.monitored = monitored;
    }

    @Override
    public void perform() {
        // Later updates for that asset no longer reach its listener.
        AssetStateMonitor.monitored.remove(this.monitored);
    }
}
