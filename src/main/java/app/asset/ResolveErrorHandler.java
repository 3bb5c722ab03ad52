/*
 * Error sink for an asset resolve. A not-found error schedules removal of the asset's content on
 * the UI thread and returns true; any other error returns false.
 */
package app.asset;

class ResolveErrorHandler implements LogSink {
    final Asset asset;
    final ContentTarget callback;

    ResolveErrorHandler(Asset asset, ContentTarget callback) {
        this.asset = asset;
        this.callback = callback;
    }

    @Override
    public boolean log(String category, String message, String payload, int level, Throwable detail) {
        if (ExceptionUtil.isNotFound(detail)) {
            String note = "Handle error in resolve of id=" + asset.getId();
            UiThread.runLater(note, new ResolveRetryAction(this));
            return true;
        }
        return false;
    }
}
