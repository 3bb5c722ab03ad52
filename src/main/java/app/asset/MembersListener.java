package app.asset;

import java.util.List;

/**
 * Adapter that, once the asset's services arrive, fetches the sinks and then shows the asset
 * action menu.
 */
class MembersListener implements ResultListener {
    final LoadCallback2 listener;
    final MetadataFormSet forms;

    MembersListener(LoadCallback2 listener, MetadataFormSet forms) {
        this.listener = listener;
        this.forms = forms;
    }

    @Override
    public void onResult(Object services) {
        // The services list is carried into the handler so the menu can be built only after the
        // sinks also arrive.
        Destination.newParser().addListener(new MembersLoadedHandler(this, (List) services));
    }
}
