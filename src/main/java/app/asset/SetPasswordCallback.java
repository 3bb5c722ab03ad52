/*
 * Follows a password update by scheduling the share's republish on the UI thread.
 */
package app.asset;

class SetPasswordCallback implements ResultCallback2 {
    final ResultCallback2 callback;
    final PasswordForm form;

    SetPasswordCallback(PasswordForm passwordForm, ResultCallback2 resultCallback) {
        this.form = passwordForm;
        this.callback = resultCallback;
    }

    @Override
    public void onResult(boolean accept) {
        //parameter is ignored in this case.
        UiThread.runLater("Setting password on shareable.", new SetPasswordRunnable(this));
        if (this.callback != null) {
            // The caller is told true at once, without waiting for the republish to run.
            this.callback.onResult(true);
        }
    }
}
