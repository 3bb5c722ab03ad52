/*
 * Receives the result of creating a download share. A null result reports failure. Otherwise
 * resolution of the share is started, and success is reported.
 */
package app.asset;

class ShareCreatedCallback implements CompletionCallback<DescribeShareable> {

    final ResultCallback2 callback;
    final DownloadShareForm3 form;

    ShareCreatedCallback(DownloadShareForm3 form, ResultCallback2 callback) {

        this.form = form;
        this.callback = callback;
    }

    @Override
    public void onResult(DescribeShareable shareable) {

        // A null shareable means creation failed, and no resolution is started.
        if (shareable == null) {
            callback.onResult(false);
            return;
        }

        // Resolution runs asynchronously, so success is reported before the link dialog appears.
        form.resolveShareable(shareable);

        callback.onResult(true);

    }

}
