/*
 * Reads the entered one-based page number, clamps it between 1 and lastPage + 1, and requests that
 * page's zero-based offset from the listener.
 */
package app.asset;

public class PagingNumberBoxTask implements Task2 {
  final PagingNumberBoxListener handler;

  PagingNumberBoxTask(PagingNumberBoxListener handler) {
    this.handler = handler;
  }

  @Override
  public void run() {
    Long value = handler.control.pageBox.getLongValue();

    // Clamp the entered page number to the valid range
    if (value == null) {
      // An empty box goes to page 1 without rewriting the box.
      value = 1L;
    } else if (value < 1) {
      value = 1L;
      handler.control.pageBox.setValue(value);
    } else if (value > handler.control.lastPage + 1L) {
      value = handler.control.lastPage + 1L;
      handler.control.pageBox.setValue(value);
    }

    handler.control.showLoading();
    // For example, page 3 with pageSize 25 gives offset 50.
    handler.paging.onPageChanged((value - 1) * handler.control.pageSize);
  }
}
