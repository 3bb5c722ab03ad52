/*
 * Transformer used by SearchMenuFactory that turns each asset into a table row created by the
 * owner's list; transform casts its input to AssetMetaNode.
 */
package app.asset;

import javafx.scene.control.TableRow;

class SearchRowLookup implements Transformer2 {
        final SearchMenuFactory factory;

        SearchRowLookup(SearchMenuFactory factory) {
            this.factory = factory;
        }

        public TableRow getRow(AssetMetaNode asset) {
            return this.factory.owner.list.createRow(asset);
        }

        @Override
        public Object transform(Object item) {
            return getRow((AssetMetaNode) item);
        }
    }
