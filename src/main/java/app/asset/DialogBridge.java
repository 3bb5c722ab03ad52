package app.asset;

/**
 * Exposes the dialog's validation to the hosting window; listeners are registered on listeners2.
 */
class DialogBridge implements ValidatedPanelListener {
    final SinkTransferDialog d;

    DialogBridge(SinkTransferDialog dialog) {
        d = dialog;
 }

    @Override
    public boolean isChanged() {
        return d.isChanged();
 }

    @Override
    public void addValidationListener(Callback4 listener) {
        d.listeners2.add(listener);
 }

    @Override
    public void removeValidationListener(Callback4 listener) {
        d.listeners2.remove(listener);
 }

    @Override
    public ServiceConfig checkValidity() {
        return d.checkValidity();
 }
}
