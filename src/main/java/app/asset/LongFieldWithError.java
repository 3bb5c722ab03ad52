/*
 * Long spinner bounded by min and max whose onInvalidText hook records the rejected text as an
 * invalid-value error on its form field.
 */
package app.asset;

class LongFieldWithError extends LongSpinnerField {
	final FormField model;

	LongFieldWithError(Long value, long min, long max, FormField model) {
		super(value, min, max);
		this.model = model;
	}

	@Override
	protected void onInvalidText(String text) {
		model.setError("Invalid value: " + text);
	}
}
