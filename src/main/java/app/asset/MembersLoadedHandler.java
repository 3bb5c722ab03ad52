package app.asset;

import java.util.Collection;
import java.util.List;

/**
 * Runs when the sinks arrive and builds the action menu from both the asset's services and the
 * sinks.
 */
class MembersLoadedHandler implements ResultListener {
    private final MembersListener parent;
    private final List services;

    MembersLoadedHandler(MembersListener parent, List services) {
        this.parent = parent;
        this.services = services;
    }

    public void onSinks(Collection sinks) {
        // Every other argument is read from the parent listener chain at this moment, not captured
        // when the handler was created.
        AssetActionMenu menu = new AssetActionMenu(parent.listener.parent.window, parent.listener.info, parent.forms, parent.listener.parent.context, services, sinks, parent.listener.parent.recursive);
        // The menu is built before it is handed over, so the task's result is a populated menu.
        menu.build();
        parent.listener.parent.setResult(menu);
    }

    @Override
    public void onResult(Object sinks) {
        onSinks((Collection) sinks);
    }
}
