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
  public String getIconPath() {
    return "/resources/MF-Explorer-small.png";
  }

  @Override
  public ContentFactory createMainView() {
    // build() runs before the explorer is returned as the main view.
    AssetExplorer loader = explorer;
    explorer.build();
    return loader;
  }

}
