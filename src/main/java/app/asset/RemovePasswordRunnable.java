/*
 * After the removal, republishes the dialog's share, reached through the step, confirm and dialog
 * chain.
 */
package app.asset;

class RemovePasswordRunnable implements Task2 {
    final RemovePasswordStep step;

    RemovePasswordRunnable(RemovePasswordStep removePasswordStep) {
        this.step = removePasswordStep;
    }

    @Override
    public void run() {
        ShareManager.INSTANCE.publishShare(this.step.confirm.dialog.share);
    }
}
