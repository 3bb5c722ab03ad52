/*
 * Receives the sinks that Destination's parser reports for a namespace and builds the collection
 * action menu from them. It then sets that menu as the result of the owning NamespaceListTask.
 */
package app.asset;

import java.util.Collection;
import java.util.List;

class CollectionResultHandler implements ResultListener {
    final List services;
    final ListResultHandler owner;

    CollectionResultHandler(ListResultHandler owner, List services) {
        this.owner=owner;
        this.services=services;
    }

    public void onSinks(Collection sinks) {
        // The menu combines state from both handlers: window, namespace, context and query from
        // the task, the form set from ListResultHandler, the services list kept here and the sinks
        // just received.
        CollectionActionMenu collectionActionMenu = new CollectionActionMenu(owner.task.window, owner.task.namespace, owner.result, services, sinks, owner.task.context, owner.task.query);
        collectionActionMenu.build();
        owner.task.setResult(collectionActionMenu);
    }

    @Override
    public void onResult(Object sinks) {
        // The result must be a Collection, or the cast throws ClassCastException.
        onSinks((Collection) sinks);
    }
}
