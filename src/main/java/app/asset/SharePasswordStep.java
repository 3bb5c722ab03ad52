package app.asset;

/**
 * After the user confirms, it enables the shareable and then goes on to the next step.
 */
class SharePasswordStep implements ResultCallback2 {
    final EnableShareDialog dialog;

    SharePasswordStep(EnableShareDialog enableShareDialog) {
        this.dialog = enableShareDialog;
    }

    @Override
    public void onResult(boolean accept) {
        if (accept) {
            this.dialog.share.getShareable().enable(new SharePasswordStepTwo(this));
        }
    }
}
