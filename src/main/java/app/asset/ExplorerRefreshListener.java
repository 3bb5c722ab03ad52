/*
 * Listens for changes to the search panel and has the explorer rebuild its query. accept casts its
 * argument to SearchPanel and passes it to onChanged.
 */
package app.asset;

import arc.mf.app.AssetExplorer;

/**
 * Refreshes the explorer when the state changes.
 */
public class ExplorerRefreshListener implements ObjectCallback {

  final AssetExplorer explorer;

  public ExplorerRefreshListener(AssetExplorer explorer) {
    this.explorer = explorer;
  }

  public void onChanged(SearchPanel state) {
    explorer.updateQuery();
  }

  @Override
  public void accept(Object obj) {
    onChanged((SearchPanel) obj);
  }
}
