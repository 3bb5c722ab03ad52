/*
 * Republishes the enable dialog's share, found by walking back from step two to the first step and
 * its dialog.
 */
package app.asset;

class ShareableRunnable implements Task2 {
    final SharePasswordStepTwo stepTwo;

    ShareableRunnable(SharePasswordStepTwo sharePasswordStepTwo) {
        this.stepTwo = sharePasswordStepTwo;
    }

    @Override
    public void run() {
        ShareManager.INSTANCE.publishShare(this.stepTwo.step.dialog.share);
    }
}
