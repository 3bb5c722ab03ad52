/*
 * Runs the domain editor search by passing the handler's box and data source to
 * EnumerationFormItemFactory.applyEditorSearch.
 */
package app.asset;

class DomainMouseClickTask implements Task2 {

  final DomainMouseClickHandler handler;

  DomainMouseClickTask(final DomainMouseClickHandler handler) {
    this.handler = handler;
  }

  @Override
  public void run() {
    EnumerationFormItemFactory.applyEditorSearch(handler.box, handler.popup);
  }

}
