/*
 * Called once enabling returns. Regardless of the outcome, it schedules republishing the share on
 * the UI thread.
 */
package app.asset;

class SharePasswordStepTwo implements ResultCallback2 {
    final SharePasswordStep step;

    SharePasswordStepTwo(SharePasswordStep sharePasswordStep) {
        this.step = sharePasswordStep;
    }

    @Override
    public void onResult(boolean accept) {
        UiThread.runLater("Enabling shareable.", new ShareableRunnable(this));
    }
}
