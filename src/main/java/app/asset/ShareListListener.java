package app.asset;

/**
 * Shows details for the newly selected share
 */
class ShareListListener implements TaskListener {

  private DescribeShareable selected;
  final ContentPane view;
  final ShareManagerView owner;

  ShareListListener(ShareManagerView owner, ContentPane view) {
    this.owner = owner;
    this.view = view;
  }

  @Override
  public void onLoading() {
  }

  @Override
  public void onLoaded(long start, long total) {
  }

  /**
   * Told of an opened (double-clicked) share; nothing is done with it.
   */
  public void onOpen(DescribeShareable selection) {
  }

  /**
   * Remove the selection. Show blank
   * 
   * @param selection
   */
  public void removeIfSelected(DescribeShareable selection) {

    if (selected == null) {
      return;
    }

    if (selection == null) {
      selected = null;
      return;
    }

    // Only an equal id clears the view; other completions leave it as it is.
    if (selected.getId() == selection.getId()) {
      view.clearHistory();
      selected = null;
    }

  }

  /**
   * Shows details for the selected share on the UI thread
   * 
   * @param selection
   */
  public void showDetails(DescribeShareable selection) {

    // The selection is set at once, but showing it is deferred to the UI thread.
    selected = selection;
    DetailsRefresh task = new DetailsRefresh(this, selected);
    UiThread.execute("Shareable Manager displaying details", task);
  }

  /**
   * Sets the selection and shows it if new.
   * 
   * @param item
   */
  public void setSelected(DescribeShareable item) {
    selected = item;
    view.showIfNew(selected);
  }

  @Override
  public void onRowDeselected(Object item) {
    removeIfSelected((DescribeShareable)item);
  }

  @Override
  public void onRowSelected(Object item) {
    showDetails((DescribeShareable)item);
  }

  /**
   * Opened items go to onOpen, which does nothing.
   */
  @Override
  public void onRowOpened(Object item) {
    onOpen((DescribeShareable) item);
  }

  @Override
  public void onRowClicked(Object item) {
    setSelected((DescribeShareable)item);
  }
}
