/*
 * Shows the control's loading state, then requests the page starting pageSize items earlier, for
 * example 20 when the current start is 30 and pageSize is 10.
 */
package app.asset;

public class PagingPrevTask implements Task2 {
  final PagingPrevHandler handler;

  PagingPrevTask(PagingPrevHandler handler) {
    this.handler = handler;
  }

  @Override
  public void run() {
    handler.control.showLoading();
    handler.paging.onPageChanged(handler.control.currentPageStart() - handler.control.pageSize);
  }
}
