/*
 * Remove-icon task: removes the handler's item from its group, but only while the item is enabled.
 */
package app.asset;

class RemoveFieldAction implements Task2 {

    final RemoveFieldHandler handler;

    RemoveFieldAction(final RemoveFieldHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        if (handler.item.isEnabled()) {
            handler.group.removeItem(handler.item);
        }
    }
}
