/*
 * Menu action that checks the downloadCreate service against the ACCESS and ACCESS_CONTENT levels,
 * then shows a DownloadShareForm2 for the asset.
 */
package app.asset;

import java.util.List;

import javafx.stage.Window;

public class CreateDownloadShareDialog
	extends Dialog2
{
	private Asset	asset;

	public CreateDownloadShareDialog(Window w,
			Asset a)
	{
		super("Asset", a, CollectionUtils
				.asList(checkAccessTask(a)),
				w, 0, 0);
		this.asset = a;
	}

	@Override
	public void attach(NodeProviderConsumer nv)
	{

		// A null asset leaves the consumer without any form.
		if (asset != null) {
			nv.accept(new DownloadShareForm2(
					getWindow(),
					asset));
		}

	}

	/**
	 * Static so that the constructor can pass the check to super before any field is set.
	 */
	private static AccessCheck checkAccessTask(Asset a)
	{
		List levels = CollectionUtils
				.asList(AssetData.ACCESS, AssetData.ACCESS_CONTENT);
		List chk = CollectionUtils
				.asList(ShareableServices.downloadCreate);
		return new AccessChecker(a, "Checking can access.",
				chk, levels);
	}

	@Override
	public String getActionLabel()
	{
		return "Create Download Share";
	}

	@Override
	public int getHeight()
	{
		return 460;
	}

	@Override
	public int getWidth()
	{
		return 530;
	}

	@Override
	public boolean isResizable()
	{
		return true;
	}
}
