package app.asset;

/**
 * Only on acceptance does it call invite on the shareable and chain the publish step.
 */
class RemovePasswordConfirm implements ResultCallback2 {
    final RemovePasswordDialog dialog;

    RemovePasswordConfirm(RemovePasswordDialog removePasswordDialog) {
        this.dialog = removePasswordDialog;
    }

    @Override
    public void onResult(boolean accept) {
        if (accept) {
            this.dialog.share.getShareable().invite(new RemovePasswordStep(this));
        }
    }
}
