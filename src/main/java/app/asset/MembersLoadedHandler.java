package app.asset;

import java.util.Collection;
import java.util.List;

/**
 * Runs when the collection arrives and builds the action menu from both the groups and that
 * collection.
 */
class MembersLoadedHandler implements ResultListener {
    private final MembersListener parent;
    private final List groups;

    MembersLoadedHandler(MembersListener parent, List groups) {
        this.parent = parent;
        this.groups = groups;
    }

    public void onCollectionLoaded(Collection collection) {
        // Every other argument is read from the parent listener chain at this moment, not captured
        // when the handler was created.
        AssetActionMenu menu = new AssetActionMenu(parent.listener.parent.window, parent.listener.info, parent.services, parent.listener.parent.context, groups, collection, parent.listener.parent.recursive);
        // The menu is built before it is handed over, so the task's result is a populated menu.
        menu.build();
        parent.listener.parent.setResult(menu);
    }

    @Override
    public void onResult(Object collection) {
        onCollectionLoaded((Collection) collection);
    }
}
