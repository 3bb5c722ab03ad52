/*
 * Called when a created share has been resolved. It queues a ShareSubmitTask on the UI thread,
 * labelled with the share id, to show the created dialog.
 */
package app.asset;

class ShareableResolvedCallback implements ResultCallback<Shareable> {

    final DescribeShareable shareable;
    final DownloadShareForm3 form;

    ShareableResolvedCallback(DownloadShareForm3 form, DescribeShareable shareable) {

        this.form = form;
        this.shareable = shareable;
    }

    @Override
    public void accept(Shareable result) {

        // The label names the task by share id, e.g. "Resolve shareable 42".
        UiThread.execute("Resolve shareable " + shareable.getId(), new ShareSubmitTask(this, result));
    }

}
