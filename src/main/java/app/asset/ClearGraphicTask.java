/*
 * Replaces the page label's graphic with a fresh copy of the busy icon when UiThread runs it.
 */
package app.asset;

class ClearGraphicTask implements Runnable {
  final PageLabel pageLabel;

  ClearGraphicTask(PageLabel pageLabel) {
    this.pageLabel = pageLabel;
  }

  @Override
  public void run() {
    pageLabel.label.setGraphic(Icons.BUSY.copy().createNode());
  }
}
