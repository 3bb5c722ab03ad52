/*
 * Writes a captured checkbox value into the field held by the listener that scheduled this task.
 */
package app.asset;

class CheckBoxChangeTask implements Task2 {

	final Boolean value;
	final CheckBoxChangeListener listener;

	CheckBoxChangeTask(final CheckBoxChangeListener listener, final Boolean value) {
		this.listener = listener;
		this.value = value;
	}

	@Override
	public void run() {
		listener.field.updateValue(value);
	}
}
