/*
 * Task that stores one captured password text in the listener's form field when run.
 */
package app.asset;

class PasswordChangeTask implements Task2 {
	final PasswordChangeListener owner;
	final String text;

	PasswordChangeTask(PasswordChangeListener owner, String text) {
		this.owner = owner;
		this.text = text;
	}

	@Override
	public void run() {
		owner.model.updateValue(text);
	}
}
