/*
 * Republishes the share held by the password form, which it reaches through the callback.
 */
package app.asset;

class SetPasswordRunnable implements Task2 {
    final SetPasswordCallback callback;

    SetPasswordRunnable(SetPasswordCallback setPasswordCallback) {
        this.callback = setPasswordCallback;
    }

    @Override
    public void run() {
        ShareManager.INSTANCE.publishShare(this.callback.form.share);
    }
}
