package app.asset;

import arc.mf.app.AssetExplorer;

public class AssetExplorerListener implements RegistrationFanout {
	final AssetExplorer explorer;

	public AssetExplorerListener(AssetExplorer explorer) {
		this.explorer = explorer;
	}

	/**
	 * An added child needs no reload.
	 */
	@Override
	public void onChildAdded(ItemView parent, ItemView child, int index) {
	}

	@Override
	public void onChildRemoved(ItemView parent, ItemView child) {
		System.out.println("AssetExplorer: reloading " + this);
		this.explorer.reloadList(0, true);
	}

	/**
	 * A changed view reattaches the listener instead of reloading the list.
	 */
	@Override
	public void onChanged(ItemView view) {
		this.explorer.reattachListener();
	}

	@Override
	public void onChildrenChanged(ItemView view) {
		this.explorer.reloadList(0, true);
	}
}
