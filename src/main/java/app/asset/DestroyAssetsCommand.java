/*
 * Opens the asset destroy dialog for the query's result set when the menu item completes.
 */
package app.asset;

class DestroyAssetsCommand implements CompletionListener {

    final WindowProvider session;
    final AssetQueryBuilder query;

    DestroyAssetsCommand(WindowProvider session, AssetQueryBuilder query) {
        this.session=session;
        this.query=query;
    }

    @Override
    public void onComplete() {
        // The query is built with buildQuery(true), the same argument used by the archive and sink
        // commands.
        AssetDestroyDialog.show(session, query.buildQuery(true));
    }
}
