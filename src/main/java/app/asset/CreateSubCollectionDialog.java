/*
 * Create action for a sub-collection, gated by an assetCreate check with CREATE_COLLECTIONS.
 * attach resolves the asset, and SubCollectionAssetCallback then loads its namespace forms through
 * createSubCollection. SubCollectionNamespaceCallback stores those forms in namespace and supplies
 * a CollectionForm. The reported dialog size grows once forms exist.
 */
package app.asset;

import javafx.stage.Window;

public class CreateSubCollectionDialog extends CreateAction {
	
	Asset	asset;
	/**
	 * Null until SubCollectionNamespaceCallback sets it; getWidth and getHeight depend on it.
	 */
	MetadataFormSet namespace;

	public CreateSubCollectionDialog(Window w, Asset a) {
		// The initial size is 460 by 280, which matches getWidth and getHeight before the metadata
		// is loaded.
		super("Asset", CollectionUtils
				.asList(checkCreateTask(a)), w, 460,
				280);

		this.asset = a;
	}

	private static AccessCheck checkCreateTask(Asset a) {
		return new AccessChecker(a,
				"Checking can create..",
				CollectionUtils.asList(AssetServices.assetCreate),
				CollectionUtils.asList(AssetData.CREATE_COLLECTIONS));
	}

	@Override
	public void attach(NodeProviderConsumer nv) {

		// Resolution is asynchronous, and createSubCollection runs later from the callback with
		// the resolved data.
		this.asset.resolve(
				new SubCollectionAssetCallback(this, nv));
	}

	public void createSubCollection(AssetData assetData,
			NodeProviderConsumer callback) {
		new MetadataFormLoader(assetData.getNamespace()).load().addListener(
				new SubCollectionNamespaceCallback(this, callback));
	}

	@Override
	public String getTitle() {
		return getActionLabel();
	}

	@Override
	public int getWidth() {
		// Width and height stay small until namespace is set by SubCollectionNamespaceCallback.
		if (namespace == null || !namespace.hasForms())
			return 460;

		// Once metadata forms are present, the dialog grows to 1030 by 640 to make room for them.
		return 1030;
	}

	@Override
	public int getHeight() {
		if (namespace == null || !namespace.hasForms())
			return 280;

		return 640;
	}

	@Override
	public boolean isResizable() {
		return true;
	}

	@Override
	public String getDescription() {
		return "Create a new sub-collection";
	}

	@Override
	public String getActionLabel() {
		return "Create Sub-Collection Asset";
	}
}
