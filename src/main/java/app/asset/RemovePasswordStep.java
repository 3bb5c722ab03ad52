/*
 * Called when the password removal returns. Whatever the outcome, it schedules republishing the
 * share on the UI thread.
 */
package app.asset;

class RemovePasswordStep implements ResultCallback2 {
    final RemovePasswordConfirm confirm;

    RemovePasswordStep(RemovePasswordConfirm removePasswordConfirm) {
        this.confirm = removePasswordConfirm;
    }

    @Override
    public void onResult(boolean accept) {
        UiThread.runLater("Removing shareable password.", new RemovePasswordRunnable(this));
    }
}
