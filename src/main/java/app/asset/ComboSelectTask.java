/*
 * Copies the current selection of the handler's combo box into the handler's form field through
 * updateValue.
 */
package app.asset;

class ComboSelectTask implements Task2 {

    final EnumerationComboHandler handler;

    ComboSelectTask(EnumerationComboHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.field.updateValue(handler.comboBox.getValue());
    }
}
