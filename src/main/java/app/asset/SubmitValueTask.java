package app.asset;

/**
 * Sets the text of a string search widget as its field's value; an empty text clears the value.
 */
class SubmitValueTask implements Task2 {

	final StringSearchWidget widget;

	SubmitValueTask(StringSearchWidget widget) {
		this.widget = widget;
	}

	@Override
	public void run() {
		String text = widget.textField.getText();
		// An empty text becomes null, so the field holds no value at all.
		widget.getField().setValue(Strings.isEmpty(text) ? null : text);
	}
}
