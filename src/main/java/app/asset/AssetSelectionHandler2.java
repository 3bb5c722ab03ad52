package app.asset;

import arc.mf.app.AssetExplorer;

/**
 * Clears the cached names and shows the requested page.
 */
public class AssetSelectionHandler2 implements PageListener {

  final AssetExplorer explorer;

  public AssetSelectionHandler2(AssetExplorer explorer) {
    this.explorer = explorer;
  }

  @Override
  public void onPageChanged(long page) {
    // Cached names are cleared before the new page is shown.
    explorer.iconManager.clear();
    explorer.assetTable.scrollTo(page, true);
  }
}
