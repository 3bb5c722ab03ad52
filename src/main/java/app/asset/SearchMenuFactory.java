/*
 * Builds the context-menu actions for an asset row in the owner's list. It picks the rows to act
 * on, maps each to a table row through SearchRowLookup, then passes the sorter, window, asset and
 * a live selection source to ActionRunner.run.
 */
package app.asset;

import java.util.ArrayList;
import java.util.List;

class SearchMenuFactory implements ValueSupplier {
        final AssetListPane owner;

        SearchMenuFactory(AssetListPane assetListPane) {
            this.owner = assetListPane;
        }

        public Future createActions(AssetMetaNode asset) {

            ItemGroup2 itemGroup = new ItemGroup2();
            // Act on all selected items if the row is one of them,
            // otherwise on the row alone.
            List rows = new ArrayList();

            // Example: selection [a, b] with b clicked gives rows [a, b]; c clicked, or a null
            // selection, gives [c].
            List items = this.owner.list.getSelectedValues();
            if ((items != null) && items.contains(asset)) {
                rows.addAll(items);
            } else {
                rows.add(asset);
            }

            CollectionUtils3.mapSafe(rows, new SearchRowLookup(this));
            return ActionRunner.run(this.owner.sorter, this.owner.getWindow(), asset, new SearchItemsSource(this));
        }

        @Override
        public Future createActions(Object item) {
            return createActions((AssetMetaNode) item);
        }
    }
