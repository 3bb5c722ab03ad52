/*
 * Supplies the share table's selected values, read afresh from the inner DataTable whenever
 * getItems is called.
 */
package app.asset;

import java.util.List;

class ShareItemsSource implements ListSupplier {
    final ShareMenuFactory factory;

    ShareItemsSource(ShareMenuFactory factory) {
        this.factory = factory;
    }

    @Override
    public List getItems() {
        return this.factory.table.table.getSelectedValues();
    }
}
