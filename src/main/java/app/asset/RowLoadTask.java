/*
 * Rebuilds the result table's columns from a MetaRegistry, one CellModel per settings entry keyed
 * by its index, then calls onDataLoaded on the pane.
 */
package app.asset;

import java.util.ArrayList;
import java.util.List;

class RowLoadTask implements Runnable {
    final MetaRegistry settings;

    final double[] widths;

    final AssetListPane owner;

    RowLoadTask(AssetListPane owner, MetaRegistry settings, double[] widths) {
        this.owner = owner;
        this.settings = settings;
        this.widths = widths;
    }

    @Override
    public void run() {
        owner.list.clearColumns();
        List list = new ArrayList(settings.size());

        for (int i = 0; i < settings.size(); i++) {
            DataType type = settings.getType(i);
            String title = settings.getName(i);
            String description = settings.getDescription(i);

            CellModel column = new CellModel(Integer.valueOf(i), title, description);

            // A supplied width wins; otherwise the width comes from the column's data type, for
            // example 100 for a non-date type, and a column with neither is left without a width
            // here.
            if (widths != null && i < widths.length) {
                column.setWidth(widths[i]);
            }

            else if (type != null) {
                column.setWidth(AssetListPane.columnWidthFor(type));
            }

            list.add(column);
        }

        owner.list.setColumnSpecs(list);
        owner.onDataLoaded();
    }
}
