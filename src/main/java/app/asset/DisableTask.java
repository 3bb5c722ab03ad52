/*
 * Runs on the UI executor after a disable attempt and republishes the dialog's share, reached
 * through the callback and dialog back-references.
 */
package app.asset;

class DisableTask implements Task2 {
        final DisableCallback parent;

        DisableTask(DisableCallback parent) {
            this.parent = parent;
        }

        @Override
        public void run() {
            ShareManager.INSTANCE.publishShare(this.parent.parent.dialog.share);
        }
    }
