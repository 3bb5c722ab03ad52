package app.asset;

/**
 * Exposes the dialog's validation to the hosting window; listeners are registered on validationListeners.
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
        d.validationListeners.add(listener);
 }

    @Override
    public void removeValidationListener(Callback4 listener) {
        d.validationListeners.remove(listener);
 }

    @Override
    public ServiceConfig checkValidity() {
        return d.checkValidity();
 }
}
