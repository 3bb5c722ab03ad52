/*
 * Dialog that creates a download share for one asset, or for the whole selection when that
 * selection includes the asset. The same selectedAssets rule decides both the dialog's items and
 * the list handed to DownloadShareForm on attach. buildChecks asks for the share-create service
 * and content access on the assets.
 */
package app.asset;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javafx.stage.Window;

public class DownloadShareDialog extends Dialog2 {

    private Asset asset;
    private ListSupplier selection;

    public DownloadShareDialog(Window w, Asset asset, ListSupplier selection) {
        super("Asset",
            wrapItems(selectedAssets(asset, selection)), CollectionUtils.asList(buildChecks(asset, selection)), w, 450, 370);
        this.asset = asset;
        this.selection = selection;
    }

    /**
     * The selection is used only if it includes the given asset. For example, with B and C
     * selected and the menu opened on A, only A is shared.
     */
    public static List selectedAssets(Asset asset, ListSupplier selection) {
        List assets = AssetFilters.assetsOf(selection);
        if (assets != null && assets.contains(asset)) {
            return assets;
        } else {
            List l = new ArrayList(1);
            l.add(asset);
            return l;
        }

    }

    @Override
    public void attach(NodeProviderConsumer parent) {
        // With a null asset nothing is attached.
        if (asset != null) {
            parent.accept(new DownloadShareForm(getWindow(), selectedAssets(asset, selection)));
        }
    }

    private static AccessCheck[] buildChecks(Asset asset, ListSupplier sel) {

        List checks = CollectionUtils.asList(new Check[]{ShareableServices.downloadCreate});
        List access = CollectionUtils.asList(new AccessLevel[]{
            AssetData.ACCESS_CONTENT,
            AssetData.ACCESS,});

        List assets = AssetFilters.assetsOf(sel);
        // With no selection, only the given asset is checked.
        if (assets == null) {
            return new AccessCheck[]{buildCheck(asset, checks, access)};
        } else {
            int i = 0;
            AccessCheck[] checkers = new AccessCheck[assets.size() + 1];
            // When the given asset is not among the selected ones, its check comes first, followed
            // by one check per selected asset.
            if (assets.contains(asset) == false) {
                checkers[i++] = buildCheck(asset, checks, access);
            }
            Iterator j = assets.iterator();
            while (j.hasNext()) {
                checkers[i++] = buildCheck((Asset) j.next(), checks, access);
            }
            return checkers;

        }
    }

    private static AccessCheck buildCheck(Asset asset, List checks, List access) {
        return new AccessChecker(asset, "Checking can access..", checks, access);
    }

    @Override
    public String getActionLabel() {
        // The count is shown only for more than one item. Three items give "Create Download Share
        // (3)", one gives "Create Download Share".
        return "Create Download Share" + (getItems().size() == 1 ? "" : " (" + getItems().size() + ")");
    }

    @Override
    public String getTitle() {
        String s = "Share ";
        NamedObject single = getItem();
        // With no single item, the title names the first item and counts the rest. Three items
        // named X, Y and Z give "Share X plus 2 others...", and two give "plus 1 other".
        if (single == null) {
            List<NamedObject> items = getItems();
            if (items != null) {
                s += (items.get(0)).getName();
                int others = items.size() - 1;
                if (others > 0) {
                    s += " plus " + others + " other";
                    if (others > 1) {
                        s += "s";
                    }
                }
            }
        } else {
            s += single.getName();
        }
        s += "...";
        return s;
    }

    @Override
    public boolean isResizable() {
        return true;
    }

}
