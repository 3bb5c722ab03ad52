package app.asset;

import arc.mf.app.AssetExplorer;

/**
 * Shows details for the newly selected object
 */
public class ExplorerSelectionListener implements TaskListener {

  /**
   * The current selection; a null value means nothing is selected.
   */
  private AssetMetaNode selected;
  final ContentPane view;
  final AssetExplorer explorer;

  public ExplorerSelectionListener(AssetExplorer explorer, ContentPane view) {
    this.explorer = explorer;
    this.view = view;
  }

  /**
   * A page starts loading: the paging control says so until the counts arrive.
   */
  @Override
  public void onLoading() {
    explorer.pagingControl.showLoading();
  }

  /**
   * Shows the loaded page's start and the total count in the paging control.
   */
  @Override
  public void onLoaded(long start, long total) {
    explorer.pagingControl.updateLater(start, total, true);
  }

  /**
   * Downloads the selection's content and opens it.
   * 
   * @param selection
   */
  public void openContent(AssetMetaNode selection) {
    AssetDownloader.start(explorer.assetTable.getScene().getWindow(), selection);
  }

  /**
   * Remove the selection. Show blank
   * 
   * @param selection
   */
  public void removeIfSelected(AssetMetaNode selection) {

    // Nothing to clear when there is no current selection.
    if (selected == null) {
      return;
    }

    // A null argument drops the selection but leaves the view's history alone.
    if (selection == null) {
      selected = null;
      return;
    }

    // Ids are compared with ==, so the view is cleared only when the two ids are equal.
    if (selected.getId() == selection.getId()) {
      view.clearHistory();
      selected = null;
    }

  }

  /**
   * Sets the selection and shows it if new.
   * 
   * @param selection
   */
  public void setSelected(AssetMetaNode selection) {

    selected = selection;
    view.showIfNew(selected);

  }

  /**
   * Sets the selection and shows it if new.
   * 
   * @param item
   */
  public void updateSelected(AssetMetaNode item) {
    selected = item;
    view.showIfNew(selected);
  }

  /**
   * A deselected item is cleared only if it is the current selection.
   */
  @Override
  public void onRowDeselected(Object item) {
    removeIfSelected((AssetMetaNode)item);
  }

  /**
   * Selected and clicked items both become the selection and are shown if new.
   */
  @Override
  public void onRowSelected(Object item) {
    setSelected((AssetMetaNode)item);
  }

  /**
   * An opened (double-clicked) item has its content downloaded and opened.
   */
  @Override
  public void onRowOpened(Object item) {
    openContent((AssetMetaNode)item);
  }

  @Override
  public void onRowClicked(Object item) {
    updateSelected((AssetMetaNode)item);
  }
}
