/*
 * Adapter from the list's open event to AssetListPane.onRowOpened; invoke casts the item to
 * AssetMetaNode, so a non-asset item throws, and the event is not passed on.
 */
package app.asset;

import javafx.event.Event;

/**
 * Opens the double-clicked asset through the owner's row listeners.
 */
class SearchRemoveListener implements EventCallback {

        final AssetListPane owner;

        SearchRemoveListener(AssetListPane table) {
            this.owner = table;
        }

        public void onOpen(AssetMetaNode asset, Event event) {
            this.owner.onRowOpened(asset);
        }

        @Override
        public void invoke(Object item, Event event) {
            onOpen((AssetMetaNode) item, event);
        }
    }
