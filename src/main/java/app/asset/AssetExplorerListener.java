package app.asset;

import arc.mf.app.AssetExplorer;

public class AssetExplorerListener implements RegistrationFanout {
	final AssetExplorer explorer;

	public AssetExplorerListener(AssetExplorer explorer) {
		this.explorer = explorer;
	}

	/**
	 * A move needs no reload.
	 */
	@Override
	public void onMoved(ItemView mru, ItemView lru, int idx) {
	}

	@Override
	public void onSwapped(ItemView mru, ItemView lru) {
		System.out.println("AssetExplorer: reloading " + this);
		this.explorer.reloadList(0, true);
	}

	/**
	 * An added view reattaches the listener instead of reloading the list.
	 */
	@Override
	public void onAdded(ItemView view) {
		this.explorer.reattachListener();
	}

	@Override
	public void onRemoved(ItemView view) {
		this.explorer.reloadList(0, true);
	}
}
