package app.asset;

import javafx.event.Event;

/**
 * Removes the asset's row from the owner's list.
 */
class SearchRemoveListener implements EventCallback {

        final AssetListPane owner;

        SearchRemoveListener(AssetListPane table) {
            this.owner = table;
        }

        public void onRemove(AssetMetaNode asset, Event event) {
            this.owner.removeRow(asset);
        }

        @Override
        public void invoke(Object item, Event event) {
            onRemove((AssetMetaNode) item, event);
        }
    }
