/*
 * Shows each reported error in ErrorDialog, but only while SessionManager says the session is
 * online; otherwise the error is dropped.
 */
package app.asset;

import arc.mf.app.AssetExplorer;

public class AssetExplorerErrorLogger implements ErrorListener {
	final AssetExplorer explorer;

	public AssetExplorerErrorLogger(AssetExplorer explorer) {
		this.explorer = explorer;
	}

	@Override
	public void onError(String text, Throwable e) {
		if (SessionManager.isOnline()) {
			ErrorDialog.show(text, e);
		}
	}
}
