package app.asset;

/**
 * On selection, opens the archive dialog titled "Results" with file name "results".
 */
class DownloadArchiveCommand implements CompletionListener {

    final WindowProvider session;
    final AssetQuery query;

    DownloadArchiveCommand(WindowProvider session, AssetQuery query) {
        this.session=session;
        this.query=query;
    }

    @Override
    public void onComplete() {
        DownloadArchiveDialog.show(session, "Results", query.getWhereClause(true), "results");
    }
}
