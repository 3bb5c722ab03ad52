package app.asset;

/**
 * Shows the given share in the listener's view.
 */
class DetailsRefresh implements Task2 {

  final DescribeShareable share;
  final ShareListListener listener;

  DetailsRefresh(ShareListListener listener, DescribeShareable share) {
    this.listener = listener;
    this.share = share;
  }

  @Override
  public void run() {
    // Runs on the UI thread, as queued by showDetails.
    listener.view.showIfNew(share);
  }
}
