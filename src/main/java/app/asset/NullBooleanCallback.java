package app.asset;

/** Ignores the result of the dialog.
 *
 */
class NullBooleanCallback implements ResultCallback2 {
    final ShareCreatedDialogTask panel;

    NullBooleanCallback(ShareCreatedDialogTask panel) {
        this.panel = panel;
    }

    @Override
    public void onResult(boolean ok) {
    }
}
