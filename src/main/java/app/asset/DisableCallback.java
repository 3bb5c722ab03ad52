/*
 * Handles the disable result: success or not, it queues a DisableTask on the UI executor, and that
 * task republishes the share.
 */
package app.asset;

/**
     * Handles the result of disabling the share.
     */
    class DisableCallback implements ResultCallback2 {
        final DisableConfirmCallback parent;

        DisableCallback(DisableConfirmCallback parent) {
            this.parent = parent;
        }

        @Override
        public void onResult(boolean success) {
            UiThread.execute("Disabling shareable.", new DisableTask(this));
        }
    }
