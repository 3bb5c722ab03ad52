package app.asset;

import javafx.event.Event;

/**
 * Adds the selected asset as a row in the owner.
 */
class SearchSelectListener implements EventCallback {

        final AssetListPane owner;

        SearchSelectListener(AssetListPane table) {
            this.owner = table;
        }

        public void onSelect(AssetMetaNode asset, Event event) {
            this.owner.addRow(asset);
        }

        @Override
        public void invoke(Object item, Event event) {
            onSelect((AssetMetaNode) item, event);
        }
    }
