/*
 * Relays each change reported by a per-type options pane to the selector pane's own change
 * listeners.
 */
package app.asset;

class ChangeForwarder implements ActionListener {

    final TranscodeSelectorPane owner;

    ChangeForwarder(TranscodeSelectorPane owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.notifyChanged();
    }
}
