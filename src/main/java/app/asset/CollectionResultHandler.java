package app.asset;

import java.util.Collection;
import java.util.List;

/**
 * Last step: builds and shows the collection menu and completes the task with it.
 */
class CollectionResultHandler implements ResultListener {
    final List list;
    final ListResultHandler owner;

    CollectionResultHandler(ListResultHandler owner, List list) {
        this.owner=owner;
        this.list=list;
    }

    public void onCollections(Collection collections) {
        CollectionActionMenu collectionActionMenu = new CollectionActionMenu(owner.task.window, owner.task.namespace, owner.result, list, collections, owner.task.context, owner.task.query);
        collectionActionMenu.build();
        // Completing the task delivers the menu as the result of createUserMenu.
        owner.task.setResult(collectionActionMenu);
    }

    @Override
    public void onResult(Object collection) {
        onCollections((Collection) collection);
    }
}
