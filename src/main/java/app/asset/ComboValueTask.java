/*
 * Stores the selected item's value into the field of the listener that scheduled this task.
 */
package app.asset;

class ComboValueTask implements Task2 {

	final SelectableItem item;
	final ComboValueListener listener;

	ComboValueTask(final ComboValueListener listener, final SelectableItem item) {
		this.listener = listener;
		this.item = item;
	}

	@Override
	public void run() {
		listener.field.updateValue(item.getValue());
	}
}
