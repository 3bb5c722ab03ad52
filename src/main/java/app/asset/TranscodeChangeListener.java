/*
 * Fires the transfer dialog's validation listeners whenever the transcode selection changes.
 */
package app.asset;

class TranscodeChangeListener implements ActionListener {
    final TranscodeListener outer;

    TranscodeChangeListener(TranscodeListener listener) {
        outer = listener;
 }

    @Override
    public void run() {
        outer.dialog.validationListeners.fire();
 }
}
