/*
 * Opens the sink transfer dialog for the query's result set when the menu item completes.
 */
package app.asset;

import java.util.Collection;

class SendToSinkCommand implements CompletionListener {
    final WindowProvider window;
    final AssetQueryBuilder query;
    final Collection sinks;

    SendToSinkCommand(WindowProvider window, AssetQueryBuilder query, Collection sinks) {
        this.window=window;
        this.query=query;
        this.sinks=sinks;
    }

    @Override
    public void onComplete() {
        // The whole sinks collection goes to the dialog, where a sink is chosen for the transfer.
        SinkTransferDialog.show(window, query.buildQuery(true), sinks);
    }
}
