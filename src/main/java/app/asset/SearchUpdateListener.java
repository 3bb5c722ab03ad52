/*
 * Adapter from the list's selection events to the owner's onRowSelected and onRowDeselected; each
 * interface method casts its object to AssetMetaNode, so a non-asset row throws
 * ClassCastException. The typed onSelected and onDeselected can also be called directly.
 */
package app.asset;

/**
 * Passes the selected and the deselected asset to the owner's row listeners.
 */
class SearchUpdateListener implements DialogListener {
        final AssetListPane owner;

        SearchUpdateListener(AssetListPane table) {
            this.owner = table;
        }

        public void onSelected(AssetMetaNode asset) {
            this.owner.onRowSelected(asset);
        }

        public void onDeselected(AssetMetaNode asset) {
            this.owner.onRowDeselected(asset);
        }

        @Override
        public void onRowDeselected(Object object) {
            onDeselected((AssetMetaNode) object);
        }

        @Override
        public void onRowSelected(Object object) {
            onSelected((AssetMetaNode) object);
        }

    }
