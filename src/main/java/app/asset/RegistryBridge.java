/*
 * Links the event pump to ListenerRegistry, which handles both dispatching events and listing
 * selections.
 */
package app.asset;

import java.util.List;

class RegistryBridge implements EventListener {
    @Override
    public void onEvent(Event2 e) {
        ListenerRegistry.dispatch(e);
    }

    @Override
    public List getSelections() {
        return ListenerRegistry.listSelections();
    }
}
