/*
 * Supplies the asset list's selected values, read afresh from the owner's list each time getItems
 * is called.
 */
package app.asset;

import java.util.List;

class SearchItemsSource implements ListSupplier {
        final SearchMenuFactory factory;

        SearchItemsSource(SearchMenuFactory factory) {
            this.factory = factory;
        }

        @Override
        public List getItems() {
            return this.factory.owner.list.getSelectedValues();
        }
    }
