/*
 * Shows the control's loading state, then requests the page starting pageSize items later, for
 * example 30 when the current start is 20 and pageSize is 10.
 */
package app.asset;

public class PagingNextTask implements Task2 {
  final PagingNextHandler handler;

  PagingNextTask(PagingNextHandler handler) {
    this.handler = handler;
  }

  @Override
  public void run() {
    handler.control.showLoading();
    handler.paging.onPageChanged(handler.control.currentPageStart() + handler.control.pageSize);
  }
}
