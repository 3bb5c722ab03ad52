/*
 * Add-icon task: inserts a copy of the handler's item just after it in its group, only while the
 * item is enabled.
 */
package app.asset;

class AddFieldAction implements Task2 {

    final AddFieldHandler handler;

    AddFieldAction(final AddFieldHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        if (handler.item.isEnabled()) {
            handler.group.insertItemAfter(handler.item.copy(), handler.item);
        }
    }
}
