package app.asset;

/**
 * Disables the shareable only when the user confirms.
 */
class DisableConfirmCallback implements ResultCallback2 {

        final DisableShareDialog dialog;

        DisableConfirmCallback(DisableShareDialog dialog) {
            this.dialog = dialog;
        }

        // Response from the dialog window
        @Override
        public void onResult(boolean success) {
            // Declining the message does nothing.
            if (success) {
                final Shareable shareable = this.dialog.share.getShareable();
                shareable.disable(new DisableCallback(this));
            }
        }
    }
