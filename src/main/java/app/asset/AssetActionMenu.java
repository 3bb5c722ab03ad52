package app.asset;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javafx.stage.Window;

/**
 * Context menus that provide asset-level operations like Edit, Download,
 * Rename..
 *
 */
public class AssetActionMenu extends ActionMenuBase {

    /**
     * Create the context menu for the given asset.
     *
     * @param w window
     * @param data asset data.
     * @param typeSpec type specification or null.
     * @param selection selection or null if no selection.
     * @param downloadableChildren not used.
     * @param sinks sinks the content might be sent to, or null.
     * @param restrict if true, no destroy action is added.
     */
    public AssetActionMenu(Window w, AssetData data, MetadataFormSet typeSpec,
        ListSupplier selection, List downloadableChildren, Collection sinks, 
        boolean restrict) {

        // The clicked asset is always the menu's subject, even when a larger selection is given.
        super(new Asset(data));

        // Null when there is no selection.
        List assets = AssetFilters.assetsOf(selection);
        // A single selected asset counts as no multi-selection, so the actions below act on data
        // alone.
        if (CollectionUtils.isNotEmpty(assets) && assets.size() == 1) {
            assets = null;
        }

        // Offered if the asset or any selected asset is downloadable, or if the asset has content.
        if (anyDownloadable(data, assets) || data.hasContent()) {
            // Download to local..
            addAction(new DownloadAssetDialog(w, data, assets));
        }

        // Because && binds tighter than ||, content alone enables this even with a
        // multi-selection.
        if (data.isContentDownloadable() && CollectionUtils.isNullOrEmpty(assets) || data.hasContent()) {
            // Get an HTML link to download..
            addAction(new CreateDownloadLinkDialog(w, data, assets));
        }

        if (data.isContentDownloadable() || data.hasContent()) {
            // Create a download share.
            addAction(new DownloadShareDialog(w, new Asset(data), selection));
        }

        // Editing metadata and renaming only apply when there is no multi-selection.
        if (typeSpec != null && typeSpec.hasForms() && CollectionUtils.isNullOrEmpty(assets)) {
            // Edit metadata.
            addAction(new ModifyAssetDialog(w, new Asset(data), typeSpec));
        }

        if (CollectionUtils.isNotEmpty(sinks)) {
            // The selection is copied, so adding the clicked asset leaves the selection list
            // unchanged.
            List<Asset> l = CollectionUtils.appendItem(CollectionUtils.appendAll(null, assets), new Asset(data));
            addAction(new SendToSinkDialog(w, l, sinks));
        }
        
        if (data.canModify() && CollectionUtils.isNullOrEmpty(assets)) {
            // Rename asset..
            addAction(new RenameAssetDialog(w, new Asset(data)));
        }
        // With restrict set, no destroy action is offered at all.
        if (!restrict) {
            if (data.isCollection() == false) {
                addAction(new DestroyAssetDialog(w, new Asset(data), selection));
            } else {
                addAction(new DestroyCollectionDialog(w, new Asset(data), selection));
            }
        }
    }

    /**
     * Return true if the given asset or any of the given assets are
     * downloadable ie has something to download.
     *
     * @param asset the asset.
     * @param children the other assets.
     * @return true if at least one of the assets is downloadable.
     */
    public static boolean anyDownloadable(AssetData asset, List children) {
        if (asset.isContentDownloadable()) {
            return true;
        }
        if (children == null) {
            return false;
        }
        Iterator i = children.iterator();
        while (i.hasNext()) {
            AssetData child = ((Asset) i.next()).getData();
            // Children without data are skipped.
            if (child != null && child.isContentDownloadable()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Asks the service for menu entries, tagged with every cached usage plus "menu" and
     * "asset-query".
     */
    public static void queryServices(AssetQueryBuilder query, ResultListener listener) {

        ArgWriter dm1 = SessionManager.newRequest();
        if (CollectionCache.getCache() != null) {
            for (String s : (Collection<String>) CollectionCache.getCache()) {
                dm1.add("usage", s);
            }
        }
        if (query.getType() != null) {
            dm1.add("object-type", query.getType());
        }
        dm1.add("usage", "menu");
        dm1.add("usage", "asset-query");

        ServiceListQuery x = new ServiceListQuery();
        AssetServices.systemServiceDescribe.newCall(query.getSession(), dm1.build(), x).addListener(listener);

    }

    /**
     * Asks for a summary description of the asset's service for menu use, tagged with the cached
     * usages.
     */
    public static void queryAssetSummary(Asset asset, ResultListener listener) {

        ArgWriter dm = SessionManager.newRequest();
        dm.add("id", asset.getId());
        if (CollectionCache.getCache() != null) {
            for (String s : (Collection<String>) CollectionCache.getCache()) {
                dm.add("usage", s);
            }
        }
        dm.add("usage", "menu");
        dm.add("format", "summary");

        AssetServices.serviceDescribe.newCall(asset.createRequest(), dm.build(),
            ServiceListHandler.INSTANCE).addListener(listener);

    }

}
