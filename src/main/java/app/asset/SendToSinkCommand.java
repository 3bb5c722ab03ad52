package app.asset;

import java.util.Collection;

/**
 * On selection, opens the sink transfer dialog with the query clause and the sinks.
 */
class SendToSinkCommand implements CompletionListener {
    final WindowProvider session;
    final AssetQueryBuilder query;
    final Collection assets;

    SendToSinkCommand(WindowProvider session, AssetQueryBuilder query, Collection assets) {
        this.session=session;
        this.query=query;
        this.assets=assets;
    }

    /**
     * The sinks are given to the dialog under the name assets.
     */
    @Override
    public void onComplete() {
        SinkTransferDialog.show(session, query.buildQuery(true), assets);
    }
}
