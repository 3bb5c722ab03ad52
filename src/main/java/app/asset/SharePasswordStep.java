package app.asset;

/**
 * After the user confirms, it removes the shareable and then publishes the share again.
 */
class SharePasswordStep implements ResultCallback2 {
    final EnableShareDialog dialog;

    SharePasswordStep(EnableShareDialog enableShareDialog) {
        this.dialog = enableShareDialog;
    }

    @Override
    public void onResult(boolean accept) {
        if (accept) {
            this.dialog.share.getShareable().remove(new SharePasswordStepTwo(this));
        }
    }
}
