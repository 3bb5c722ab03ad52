package app.asset;

import arc.gui.jfx.widget.icon.FontAwesomeIcon;

import java.util.Collection;
import java.util.List;

import javafx.stage.Window;

/**
 * Context menu for a collection. Items depend on how many assets are selected in the provider, on
 * namespace permissions and on whether the menu is short.
 */
public class CollectionContextMenu extends ActionMenuBase
{

	public CollectionContextMenu(Window window, Asset selectedAsset,
			MetadataFormSet ns, ListSupplier provider,
			List services, Collection sinks,
			AssetQueryBuilder dialog, boolean isShort)
	{

		super(selectedAsset);

		// Assumes the parent is AssetData.
		AssetData nsName = (AssetData) selectedAsset.getValue();

		/*
		 * Filter out the assets from the provider
		 */
		List sourceAssets = AssetFilters.assetsOf(provider);

		/*
		 * If just a single asset is selected remove it from consideration
		 */ 
		if (CollectionUtils.isNotEmpty(sourceAssets) && sourceAssets.size() == 1)
			sourceAssets = null;
		/*
		 * Add the create collection command
		 */
		if (CollectionUtils.sizeOf(sourceAssets) > 1) {
			// With several assets selected, a label-only item is shown in place of the dialog.
			addItem(new SettingItem("Create Sub-Collection Asset", null, false));
		} else {
			addAction(new CreateSubCollectionDialog(window, selectedAsset));
		}

		// The short menu leaves out Rename and its separator.
		if (!isShort) {
			addAction(new RenameAssetDialog(window, selectedAsset));
			addItem(NullItem.NONE);
		}

		/*
		 * Add download option
		 */
		addAction(new DownloadCollectionDialog(window, selectedAsset));

		/*
		 * Add download share option
		 */
		addAction(new CreateDownloadShareDialog(window, selectedAsset));

		/*
		 * Add Share option
		 */
		addAction(new CreateShareDialog(window, selectedAsset));

		addItem(NullItem.NONE);

		/*
		 * Add the asset create option
		 */
		addAction(new AssetCreateDialog(window, selectedAsset, null, null,
				ns));

		/*
		 * Add option to move the collection to a send-to target
		 */
		if (CollectionUtils.isNotEmpty(sinks)) {
			addAction(new SendToSinkDialog2(window, selectedAsset, sinks));
		}

		/*
		 * Download link option
		 */
		if (nsName.canAccessContent() && CollectionUtils.isNullOrEmpty(sourceAssets)) {
			addAction(new CreateDownloadLinkDialog(window,
					nsName,
					sourceAssets));
		}

		/*
		 * 
		 * Metadata update/change command
		 */
		if (ns != null && ns.hasForms()
				&& CollectionUtils.isNullOrEmpty(sourceAssets)) {
			addAction(new ModifyAssetDialog(window, selectedAsset, ns));
		}

		/*
		 * Add the remove command
		 */
		if (!isShort && (nsName.isCollection())) {
			addIconItem(FontAwesomeIcon.Icon.REMOVE.image(14, 14),
					new DestroyCollectionDialog(window, selectedAsset,
							provider));
		} else {
			addIconItem(FontAwesomeIcon.Icon.REMOVE.image(14, 14),
					new DestroyAssetDialog(window, selectedAsset, provider));
		}

	}
}
