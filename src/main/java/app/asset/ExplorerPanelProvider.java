package app.asset;

import arc.mf.app.AssetExplorer;

/**
 * Provides the asset explorer as a view.
 */
public class ExplorerPanelProvider implements ViewProvider {

  final AssetExplorer explorer;

  public ExplorerPanelProvider(AssetExplorer explorer) {
    this.explorer = explorer;
  }

  @Override
  public String getLogoUrl() {
    return "/resources/MF-Explorer-small.png";
  }

  @Override
  public ContentFactory createMainView() {
    // The view is built before the explorer is returned as the main view.
    explorer.createContent();
    return explorer;
  }

}
