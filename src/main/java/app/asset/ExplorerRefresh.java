package app.asset;

import arc.mf.app.AssetExplorer;

/**
 * Passes an index and a flag on to the explorer's result view.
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
   * Forwards the stored index and flag unchanged to the result view each time it runs.
   */
  @Override
  public void run() {
    explorer.resultView.update(this.index, this.flag);
  }
}
