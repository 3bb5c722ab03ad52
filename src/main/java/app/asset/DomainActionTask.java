/*
 * Applies a domain choice: stores the domain box's value, cast to DomainReference, in the loader,
 * then empties the role editor's text.
 */
package app.asset;

class DomainActionTask implements Task2{

  final DomainActionHandler handler;

  DomainActionTask(final DomainActionHandler handler) {
    this.handler = handler;
  }

  @Override
  public void run() {
    handler.cache.setDomain((DomainReference) handler.domainBox.getValue());
    handler.roleBox.getEditor().clear();
  }
}
