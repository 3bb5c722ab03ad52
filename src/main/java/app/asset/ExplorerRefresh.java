package app.asset;

import arc.mf.app.AssetExplorer;

/**
 * Reloads the explorer's asset list from an index.
 */
public class ExplorerRefresh implements Task2 {

  final int index;
  final boolean flag;
  final AssetExplorer explorer;

  public ExplorerRefresh(AssetExplorer explorer, int index, boolean flag) {
    this.explorer = explorer;
    this.index = index;
    this.flag = flag;
  }

  /**
   * Reloads the asset list from the stored index each time it runs.
   */
  @Override
  public void run() {
    explorer.assetTable.scrollTo(this.index, this.flag);
  }
}
