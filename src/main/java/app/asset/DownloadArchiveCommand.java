/*
 * Opens the archive download dialog for the query's result set when the menu item completes.
 */
package app.asset;

class DownloadArchiveCommand implements CompletionListener {

    final WindowProvider session;
    final AssetQueryBuilder query;

    DownloadArchiveCommand(WindowProvider session, AssetQueryBuilder query) {
        this.session=session;
        this.query=query;
    }

    @Override
    public void onComplete() {
        // The dialog gets the title "Results" and "results" as the name passed to the archive
        // download.
        DownloadArchiveDialog.show(session, "Results", query.buildQuery(true), "results");
    }
}
