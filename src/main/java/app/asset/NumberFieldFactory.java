/*
 * Builds the long spinner for a form field. newNumberControl creates it with the value type's
 * minimum and maximum and the field's initial value. create then adds focus reporting, a border,
 * enabled and visible state, value updates, the form item binding and the Enter key handler. The
 * value listener is attached after the initial value is set, so seeding the control does not write
 * back into the field.
 */
package app.asset;

import arc.gui.form.Form;

import javafx.scene.layout.Region;

public class NumberFieldFactory implements WidgetFactory {

	@Override
	public Region create(Form form, FormField model, FocusHandler focusHandler, EnterKeySubmitHandler keyHandler) {
		LongSpinnerField spinner = newNumberControl(model);
		if (focusHandler != null)
			spinner.focusedProperty().addListener(new FocusGainListenerC(this, focusHandler, model));
		FormBorders.addSolidBorder(spinner);
		LongType type = (LongType) model.getType().getValueType();
		spinner.setEnabled(model.isEnabled());
		spinner.setVisible(model.isVisible());
		Object initValue = model.getValue();
		if (initValue != null) {
			// A Number initial value is set numerically; any other value is shown as the field's
			// string value.
			if (initValue instanceof Number) {
				spinner.setValue(((Number) initValue).longValue());
			} else {
				spinner.setDisplayText(model.getStringValue());
			}
		}
		spinner.valueProperty().addListener(new LongValueListener(this, spinner, model));
		form.configureItem(model, new LongFormItemBinding(this, spinner));
		spinner.addKeyHandler(keyHandler);
		return spinner;
	}

	private static LongSpinnerField newNumberControl(FormField model) {
		LongType type = (LongType) model.getType().getValueType();
		Object initValue = model.getValue();
		Long numVal = null;
		if (initValue != null) {
			if (initValue instanceof Number) {
				numVal = ((Number) initValue).longValue();
			} else {
				// Long.decode accepts decimal, hex with 0x or # and octal with a leading 0, so
				// "0x1F" gives 31; text it cannot parse starts the spinner empty.
				try {
					numVal = Long.decode(initValue.toString());
				} catch (NumberFormatException e) {
					numVal = null;
				}
			}
		}
		long minVal = type.getMinimum();
		long maxVal = type.getMaximum();
		return new LongFieldWithError(numVal, minVal, maxVal, model);
	}
}
