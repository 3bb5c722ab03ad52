/*
 * Wraps a duplicate-click handler as a task that asks the handler's builder to duplicate its
 * occurrence.
 */
package app.asset;

class DuplicateAction implements Task2 {
    final DuplicateClickHandler handler;

    DuplicateAction(DuplicateClickHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.builder.duplicateOccurrence(handler.item, handler.occurrence, handler.xelement);
    }
}
