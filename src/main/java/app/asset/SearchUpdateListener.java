package app.asset;

/**
 * Maps dialog open to a row update and dialog close to a row refresh.
 */
class SearchUpdateListener implements DialogListener {
        final AssetListPane owner;

        SearchUpdateListener(AssetListPane table) {
            this.owner = table;
        }

        public void onUpdate(AssetMetaNode asset) {
            this.owner.updateRow(asset);
        }

        public void onRefresh(AssetMetaNode asset) {
            this.owner.refreshRow(asset);
        }

        @Override
        public void onClose(Object object) {
            onRefresh((AssetMetaNode) object);
        }

        @Override
        public void onOpen(Object object) {
            onUpdate((AssetMetaNode) object);
        }

    }
