package app.asset;

import java.util.List;

/**
 * Adapter that, once the member groups arrive, fetches a collection and then shows the asset
 * action menu.
 */
class MembersListener implements ResultListener {
    final LoadCallback2 listener;
    final MetadataFormSet services;

    MembersListener(LoadCallback2 listener, MetadataFormSet services) {
        this.listener = listener;
        this.services = services;
    }

    @Override
    public void onResult(Object groups) {
        // The groups list is carried into the handler so the menu can be built only after the
        // collection also arrives.
        Destination.newParser().addListener(new MembersLoadedHandler(this, (List) groups));
    }
}
