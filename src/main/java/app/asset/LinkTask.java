/*
 * Runs on the UI thread after the server returns a token. It builds the final link from the share
 * URL and the filename parameter, shows it in the link field, turns the create button into a copy
 * button and copies the link to the clipboard.
 */
package app.asset;

class LinkTask implements Runnable {
    final ShareLinkForm owner;
    final String format;
    final int level;

    LinkTask(ShareLinkForm owner, String format, int level) {
        this.owner = owner;
        this.format = format;
        this.level = level;
    }


    @Override
    public void run() {
        this.owner.link =
                ShareUrls.buildShareUrl(
                        this.owner.token) + this.owner.buildFileParam(this.format, this.level);
        // A failure while updating the field is only logged, so the button change and the
        // clipboard copy still happen.
        try {
            this.owner.linkItem.updateValue(this.owner.link);
            this.owner.linkItem.setEnabled(true);
        } catch (Throwable e) {
            Log.error(e);
        }
        this.owner.createButton.setText("Copy Link");
        this.owner.createButton.setDisable(false);
        this.owner.copyLink();
        this.owner.showStatus("Link created, and copied to clipboard");
    }
}
