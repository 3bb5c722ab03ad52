/*
 * Builds the action menu for the selected collections, appending entries to the base menu in a
 * fixed order. With more than one item selected, the create, rename and service entries are added
 * as plain SettingItem labels instead of dialogs bound to nns. Download, share, send and destroy
 * stay live actions. The import dialog is added only when exactly one item is selected.
 */
package app.asset;

import java.util.Collection;
import java.util.List;

import javafx.stage.Window;

/**
 * Builds the set of actions available for a collection.
 */
public class CollectionActionMenu extends ActionMenuBase {
    public CollectionActionMenu(Window window, Namespace nns,
            MetadataFormSet dataModel, List services, Collection sinks,
            ListSupplier sel, AssetQueryBuilder context) {
        super(nns);
        // items stays null when no supplier is given, and that null is what sizeOf and the
        // download and destroy actions receive.
        List items = null;
        if (sel != null) {
            items = sel.getItems();
        }
        int len = CollectionUtils.sizeOf(items);
        // Two or more items take this branch; one item, or len 0, gets the real sub-collection
        // dialogs instead.
        if (len > 1) {
            addItem(new SettingItem("Create Sub-Collection", null, false));
            addItem(new SettingItem("Create Sub-Collection Asset", null, false));
        } else {
            addAction(new CreateSubCollectionDialog2(window, nns));
            addAction(new SubCollectionAssetDialog(window, nns));
        }

        // Service labels are listed only in the multi-selection case and only when services is
        // non-null; each element is cast to Service.
        if (len > 1) {
            addItem(new SettingItem("Rename Collection", null, false));
            if (services != null) {
                addItem(NullItem.NONE);
                for (Service service : (List<Service>)services) {
                    addItem(new SettingItem(service.getLabel(), null, false));
                }
            }
        } else {
            addAction(new RenameCollectionAction(window,nns));
        }

        addItem(NullItem.NONE);
        addAction(new DownloadCollectionAction(window, nns, items));
        addAction(new CreateDownloadShareDialog2(window, nns));
        addAction(new CreateUploadShareDialog(window, nns));
        addItem(NullItem.NONE);

        // Exactly one item is required here: len 0 and len 2 both skip the import dialog.
        if (len == 1) {
            addAction(new AssetImportDialog(window, nns, null, null, dataModel));
        }

        // The send action is added only when there is at least one sink to send to.
        if (CollectionUtils.isNotEmpty(sinks)) {
            addAction(new SendToSinkAction2(window, nns, sinks));
        }

        addAction(new DestroyCollectionAction(window, nns, items));
    }
}
