/*
 * Task that runs the editor search with the box and loader of its MouseClickHandler.
 */
package app.asset;

class MouseClickTask implements Task2{

  final MouseClickHandler handler;

  MouseClickTask(final MouseClickHandler handler) {
    this.handler = handler;
  }

  @Override
  public void run() {
    EnumerationFormItemFactory.applyEditorSearch(handler.box, handler.loader);
  }
}
