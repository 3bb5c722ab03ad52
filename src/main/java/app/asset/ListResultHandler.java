package app.asset;

import java.util.List;

/**
 * Receives the query result list and waits for the parser's collections before the menu is built.
 */
class ListResultHandler implements ResultListener {

    final MetadataFormSet result;
    final NamespaceListTask task;

    ListResultHandler(NamespaceListTask task, MetadataFormSet result) {
        this.task=task;
        this.result=result;
    }

    public void onList(List list) {
        // The listener keeps the list so the menu gets both the services and the sinks.
        Destination.newParser().addListener(new CollectionResultHandler(this, list));
    }

    @Override
    public void onResult(final Object list) {
        onList((List) list);
    }
}
