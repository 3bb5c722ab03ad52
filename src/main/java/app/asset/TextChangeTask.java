/*
 * Task that writes one captured text area value into the listener's form field.
 */
package app.asset;

class TextChangeTask implements Task2 {
	final TextChangeListener2 owner;
	final String text;

	TextChangeTask(TextChangeListener2 owner, String text) {
		this.owner = owner;
		this.text = text;
	}

	@Override
	public void run() {
		owner.model.updateValue(text);
	}
}
