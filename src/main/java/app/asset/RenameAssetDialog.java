/*
 * Rename action: it is gated by a check on the nameSet service with MODIFY access, and once the
 * asset resolves it supplies a RenameAssetForm through RenameAssetCallback.
 */
package app.asset;

import java.util.List;

import javafx.stage.Window;

public class RenameAssetDialog
extends ModifyAction
{
private Asset	asset;

public RenameAssetDialog(Window w, Asset a)
{
	// The check list comes from a static method because it must exist before super runs.
	super(a, CollectionUtils.asList(buildChecks(a)), w,
			300, 100);
	this.asset = a;
}

private static AccessCheck buildChecks(Asset a)
{
	List chk = CollectionUtils
			.asList(AssetServices.nameSet);
	List levels = CollectionUtils
			.asList(AssetData.MODIFY);
	return new AccessChecker(a, "Checking can access.",
			chk, levels);
}


@Override
public void attach(NodeProviderConsumer nv)
{
	this.asset.resolve(new RenameAssetCallback(this,
			nv));
}

@Override
public String getActionLabel()
{
	return "Rename";
}

@Override
public boolean isResizable()
{
	return true;
}
}
