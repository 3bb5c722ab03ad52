/*
 * Task run for a remove click that passes the handler's field, occurrence and element to the
 * builder's removeOccurrence.
 */
package app.asset;

class RemoveAction implements Task2 {
    final RemoveClickHandler handler;

    RemoveAction(RemoveClickHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.builder.removeOccurrence(
                handler.item,
                handler.occurrence,
                handler.xelement
        );
    }


}
