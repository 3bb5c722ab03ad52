/*
 * Narrows a selection to only its Asset items, kept in order, for the menu and share code that
 * tell one asset from many.
 */
package app.asset;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AssetFilters {

    public static List assetsOf(ListSupplier selection) {

        if (selection == null) {
            return null;
        }

        List items = selection.getItems();
        // A null selection or null item list gives null, not an empty list, while a selection
        // holding no assets gives an empty list.
        if (items == null) {
            return null;
        }

        List assets = new ArrayList(items.size());
        Iterator i = items.iterator();
        while (i.hasNext()) {
            Object item = i.next();
            if (item instanceof Asset) {
                assets.add((Asset) item);
            }
        }

        return assets;
    }

}
