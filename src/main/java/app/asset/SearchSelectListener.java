/*
 * Adapter from the list's click event to AssetListPane.onRowClicked; invoke casts the item to
 * AssetMetaNode and drops the event, so only the asset reaches the owner.
 */
package app.asset;

import javafx.event.Event;

/**
 * Passes the clicked (current) asset to the owner's row listeners.
 */
class SearchSelectListener implements EventCallback {

        final AssetListPane owner;

        SearchSelectListener(AssetListPane table) {
            this.owner = table;
        }

        public void onClick(AssetMetaNode asset, Event event) {
            this.owner.onRowClicked(asset);
        }

        @Override
        public void invoke(Object item, Event event) {
            onClick((AssetMetaNode) item, event);
        }
    }
