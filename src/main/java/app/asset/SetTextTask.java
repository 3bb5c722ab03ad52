/*
 * Sets the page label's text and removes its graphic, so a busy icon shown by setInfo disappears.
 */
package app.asset;

class SetTextTask implements Runnable {
  final String text;
  final PageLabel pageLabel;

  SetTextTask(PageLabel pageLabel, String text) {
    this.pageLabel = pageLabel;
    this.text = text;
  }

  @Override
  public void run() {
    pageLabel.label.setText(text);
    pageLabel.label.setGraphic(null);
  }
}
