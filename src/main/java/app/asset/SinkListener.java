/*
 * Fires the dialog's validation listeners whenever the sink list panel reports a change.
 */
package app.asset;

class SinkListener implements Callback4 {
    final SinkTransferDialog dialog;

    SinkListener(SinkTransferDialog dialog) {
        this.dialog = dialog;
 }

    @Override
    public void run() {
        dialog.validationListeners.fire();
 }
}
