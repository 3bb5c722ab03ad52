package app.asset;

/**
 * Callback invoked when a sharing upload request is executed.
 */
class UploadShareCallback implements CompletionCallback {

    final ResultCallback2 callback;
    final UploadShareForm owner;

    /**
     * Constructor.
     * @param owner The form.
     * @param callback The callback from the form to invoke.
     */
    UploadShareCallback(UploadShareForm owner, ResultCallback2 callback) {
        this.owner = owner;
        this.callback = callback;
    }

    /**
     * A null result is taken as failure, and the callback then gets false without handleResult
     * being called.
     */
    public void onResult(DescribeShareable result) {

        // check whether the request was successful.  If the result is null, then
        // an error occurred.
        if (result == null) {

            // invoke the callback with the indication that the request failed.
            callback.onResult(false);
            return;
        }

        // handle display the share.
        owner.handleResult(result);

        // report success to the callback.
        callback.onResult(true);
    }

    @Override
    public void onResult(Object result) {
        onResult((DescribeShareable) result);
    }
}
