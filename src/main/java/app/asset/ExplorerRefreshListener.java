package app.asset;

import arc.mf.app.AssetExplorer;

/**
 * Refreshes the explorer when the state changes.
 */
public class ExplorerRefreshListener implements StateListener {

  final AssetExplorer explorer;

  public ExplorerRefreshListener(AssetExplorer explorer) {
    this.explorer = explorer;
  }

  public void onChanged(ServerState state) {
    explorer.refresh();
  }

  /**
   * Any state change triggers a full explorer refresh.
   */
  @Override
  public void onChanged(Object obj) {
    onChanged((ServerState) obj);
  }
}
