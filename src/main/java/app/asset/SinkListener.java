package app.asset;

/**
 * Relays sink list changes to the dialog's validation listeners.
 */
class SinkListener implements Callback4 {
    final SinkTransferDialog o;

    SinkListener(SinkTransferDialog dialog) {
        o = dialog;
 }

    @Override
    public void run() {
        o.validationListeners.fire();
 }
}
