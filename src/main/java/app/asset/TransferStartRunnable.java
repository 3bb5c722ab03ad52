/*
 * Sets the details target's content to the share, paired with the node from the style key. The
 * node is fetched when the task runs, not when it is created.
 */
package app.asset;

class TransferStartRunnable implements Task2 {
    final ContentTarget details;
    final DescribeShareable share;
    final SheetStyleKey styleKey;
    final ShareableHandler handler;

    TransferStartRunnable(ShareableHandler handler, ContentTarget details, DescribeShareable share, SheetStyleKey styleKey) {
        this.handler = handler;
        this.details = details;
        this.share = share;
        this.styleKey = styleKey;
    }

    @Override
    public void run() {
        this.details.setContent(this.share, this.styleKey.getNode());
    }
}
