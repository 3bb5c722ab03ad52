package app.asset;

/**
 * Only on acceptance does it remove the shareable's password and chain the next step.
 */
class RemovePasswordConfirm implements ResultCallback2 {
    final RemovePasswordDialog dialog;

    RemovePasswordConfirm(RemovePasswordDialog removePasswordDialog) {
        this.dialog = removePasswordDialog;
    }

    @Override
    public void onResult(boolean accept) {
        if (accept) {
            this.dialog.share.getShareable().removePassword(new RemovePasswordStep(this));
        }
    }
}
