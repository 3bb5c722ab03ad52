/*
 * Maps session lifecycle calls onto the status bar: start shows the disconnected text, and stop
 * refreshes the connection details.
 */
package app.asset;

class ConnectionListener2 implements LifecycleListener {

    final ConnectionStatusBar bar;

    ConnectionListener2(ConnectionStatusBar bar) {
        this.bar = bar;
    }

    @Override
    public void start() {
        bar.showDisconnected();
    }

    @Override
    public void stop() {
        bar.refreshOnConnect();
    }
}
