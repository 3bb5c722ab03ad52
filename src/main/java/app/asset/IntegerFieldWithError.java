/*
 * Integer spinner bounded by min and max; whenever its onTextEdited hook fires, the text goes to
 * the form field as an invalid-value error.
 */
package app.asset;

class IntegerFieldWithError extends IntegerSpinner {
	final FormField model;

	IntegerFieldWithError(Integer value, int min, int max, FormField model) {
		super(value, min, max);
		this.model = model;
	}

	@Override
	protected void onTextEdited(String text) {
		model.setError("Invalid value: " + text);
	}
}
