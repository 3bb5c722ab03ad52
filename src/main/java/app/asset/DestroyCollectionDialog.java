/*
 * A confirmation dialog for destroying one collection or a selection of them. collectTargets
 * resolves the targets. buildPreconditions makes one destroy-access check per target plus one
 * content check over all of them.
 */
package app.asset;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javafx.stage.Window;

public class DestroyCollectionDialog
        extends ConfirmDialogBase {

    public DestroyCollectionDialog(Window owner, Asset collection, ListSupplier selection) {
        super(collectTargets(collection, selection), owner, 400, 260,
                CollectionUtils.asList(buildPreconditions(collection, selection)));
    }

    public static List collectTargets(Asset collection, ListSupplier selection) {
        // Without selection items, the single given collection is the only target.
        if ( selection == null || selection.getItems() == null ) {
            ArrayList collections = new ArrayList(1);
            collections.add(collection);
            return collections;
        } else {
            // selection is LazyTreeItem - need to extract collection.
            return CollectionUtils3.mapSafe(selection.getItems(), new CollectionMapper());
        }
    }

    private static AccessCheck[] buildPreconditions(Asset collection, ListSupplier selection) {
        // This is separate from the constructor's own collectTargets call, so the targets are
        // resolved a second time here.
        List collections = collectTargets(collection, selection);
        // could be multiple, so accept single or list
        int i = 0;
        AccessCheck[] pa = new AccessCheck[collections.size() + 2];
        Iterator ia = collections.iterator();
        while ( ia.hasNext() ) {
            Asset collection2 = (Asset) ia.next();
            // For three collections, destroy checks fill indexes 0 to 2 and the content check goes
            // at index 3.
            pa[i++] = checkDestroyable(collection2);
        }
        pa[i++] = checkContents(collections);
        return pa;
    }

    /**
     * Requires both permission to call the asset destroy service and DESTROY access on the
     * collection.
     */
    private static AccessCheck checkDestroyable(Asset parent) {
        // Checks to see if the collection or the contents can be destroyed
        return new AccessChecker(parent, "Checking can destroy..",
                CollectionUtils.asList(AssetServices.assetDestroy),
                CollectionUtils.asList(AccessLevel.DESTROY));

    }

    private static AccessCheck checkContents(List collections) {
        return new ContentCheck(collections);
    }

    @Override
    public String getDescription() {
        return "Destroy this collection along with all sub-collections and assets";
    }


}
