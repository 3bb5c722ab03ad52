/*
 * Runnable that CopyLinkDialog.attach queues on the UI executor; running it pops a 300 by 100
 * "Link Copied" message.
 */
package app.asset;

class CopyConfirmTask implements Runnable {

        final CopyLinkDialog owner;

        CopyConfirmTask(CopyLinkDialog owner) {
            this.owner = owner;
        }

        @Override
        public void run() {
            DialogWindow.showMessage("Link Copied", "Shareable link copied to clipboard", 300, 100);
        }
    }
