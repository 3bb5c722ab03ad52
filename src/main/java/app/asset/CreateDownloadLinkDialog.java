/*
 * Menu action that first runs an AccessChecker for the assetGet service at AccessLevel.ANY, then
 * shows a ShareLinkForm for the asset data.
 */
package app.asset;

import java.util.List;

import javafx.stage.Window;

public class CreateDownloadLinkDialog
	extends Dialog2
{
	private AssetData	asset;
	

	public CreateDownloadLinkDialog(Window w,
			AssetData nsAsset, List targets)
	{
		// The access check comes from a static method because it must exist before super runs;
		// buildChecks wraps the data in a new Asset for the checker.
		super("Asset", CollectionUtils
				.asList(buildChecks(nsAsset)), w, 0, 0);
		this.asset = nsAsset;
	}

	@Override
	public void attach(NodeProviderConsumer nv)
	{
		nv.accept(new ShareLinkForm(
				getWindow(),
				asset));
	}

	private static AccessCheck buildChecks(
			AssetData nsAsset)
	{
		Asset asset = new Asset(nsAsset);
		return new AccessChecker(asset,
				"Checking can share..",
				CollectionUtils
						.asList(AssetServices.assetGet),
				CollectionUtils
						.asList(AccessLevel.ANY));
	}

	@Override
	public String getActionLabel()
	{
		return "Create Download Link";
	}

	@Override
	public String getDescription()
	{
		return null;
	}

	@Override
	public int getHeight()
	{
		return 460;
	}

	@Override
	public int getWidth()
	{
		return 480;
	}

	@Override
	public boolean isResizable()
	{
		return true;
	}
	


}
