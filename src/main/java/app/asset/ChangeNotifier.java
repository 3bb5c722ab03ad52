/*
 * Tells the box's search callback that the search text was cleared.
 */
package app.asset;

class ChangeNotifier implements Task2 {

  final TextSearchBox box;

  ChangeNotifier(TextSearchBox box) {
    this.box = box;
  }

  @Override
  public void run() {
    box.callback.onCleared();
  }

}
