/*
 * Task created by ArmedChangeListener that runs the editor search with the listener's box and
 * loader.
 */
package app.asset;

class ArmedClickTask implements Task2{

  final ArmedChangeListener listener;

  ArmedClickTask(final ArmedChangeListener listener) {
    this.listener = listener;
  }

  @Override
  public void run() {
    EnumerationFormItemFactory.applyEditorSearch(listener.box, listener.loader);
  }
}
