/*
 * Dialog for creating an upload share on an asset, with a fixed title and a resizable 460 by 530
 * window. The super constructor receives an access check that requires the ACCESS and
 * CREATE_ASSETS levels and the upload-create service. attach supplies an UploadShareForm only when
 * an asset is present.
 */
package app.asset;

import java.util.List;

import javafx.stage.Window;

public class CreateShareDialog extends Dialog2 {
	private Asset asset;

	public CreateShareDialog(Window window, Asset asset) {
		// createAssetTask is static because it runs in the super call, before any field is set.
		super("Asset", asset, CollectionUtils.asList(createAssetTask(asset)), window, 0, 0);
		this.asset = asset;
	}

	@Override
	public void attach(NodeProviderConsumer consumer) {
		if (asset != null) {
			consumer.accept(new UploadShareForm(getWindow(), asset));
		}
	}

	private static AccessCheck createAssetTask(Asset asset) {
		List<AccessLevel> levels;
		List<Check> checks;
		AccessCheck res;

		levels = CollectionUtils.asList(AssetData.ACCESS, AssetData.CREATE_ASSETS);
		checks = CollectionUtils.asList(ShareableServices.uploadCreate);
		res = new AccessChecker(asset, "Checking can access.", checks, levels);
		return res;
	}

	@Override
	public String getTitle() {
		return "Create Upload Share";
	}

	@Override
	public int getWidth() {
		return 460;
	}

	@Override
	public int getHeight() {
		return 530;
	}

	@Override
	public boolean isResizable() {
		return true;
	}
}
