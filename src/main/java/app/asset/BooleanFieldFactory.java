package app.asset;

import arc.gui.form.Form;
import arc.gui.form.Form.BooleanAs;
import arc.mf.dtype.BooleanType;

import java.util.ArrayList;
import java.util.List;

import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.layout.Region;

/**
 * This GUI widget displays a checkbox or a combo box for a boolean type data field.
 */
public class BooleanFieldFactory implements WidgetFactory {

	/**
	 * Chooses the widget from the form's boolean display mode; any mode other than the two combo
	 * modes falls back to a checkbox.
	 */
	@Override
	public Region create(final Form parent, final FormField formItem, final FocusHandler focusHandler, final EnterKeySubmitHandler submitHandler) {

		switch (parent.getBooleanAs()) {
			case CHECKBOX:
				return createCheckBox(parent, formItem, focusHandler, submitHandler);

			case YES_NO:
				String yes = "yes";
				String no = "no";
				// The option order matters: index 0 always maps to true and index 1 to false in
				// createComboBox.
				return createComboBox(parent, formItem, focusHandler, submitHandler, parent.getBooleanAs(), new String[] { yes, no });

			case TRUE_FALSE:
				String truthy = "true";
				String falsey = "false";
				return createComboBox(parent, formItem, focusHandler, submitHandler, parent.getBooleanAs(), new String[] { truthy, falsey });

			default:
				return createCheckBox(parent, formItem, focusHandler, submitHandler);
		}
	}

	/**
	 * Returns the widget that knows how to display a boolean type field in "checkbox" format.
	 *
	 * @param parent the form containing the field.
	 * @param field the field item that needs to be displayed.
	 * @param submitHandler handler for enter-key submission.
	 * @return the CheckBox instance that displays the boolean value.
	 */
	private static Region createCheckBox(final Form parent, final FormField field, final FocusHandler focusHandler, final EnterKeySubmitHandler submitHandler) {

		final CheckBox box = new CheckBox();

		box.setDisable(!field.isEditable());
		box.setVisible(field.isEnabled());

		if (focusHandler != null) {
			box.setOnMouseEntered(new HoverStartHandler(focusHandler, field));
			box.setOnMouseExited(new HoverEndHandler(focusHandler, field));
		}

		// A null value shows as unchecked; any other value goes through toBoolean, so unparseable
		// values also show unchecked.
		if (field.getValue() != null) {
			box.setSelected(toBoolean(field.getValue()));
		}
		else {
			box.setSelected(false);
		}

		// The change listener is attached after the initial selection so that setting the starting
		// state does not push a value back into the field.
		box.selectedProperty().addListener(new CheckBoxChangeListener(field));

		// Read-only in the current edit mode overrides the editable flag applied above.
		if (field.isReadOnly(parent.getEditMode())) {
			box.setDisable(true);
		}

		parent.configureItem(field, new CheckBoxItemListener(box));

		return box;
	}

	/**
	 * Returns the widget that knows how to display a boolean type field in "combo" format.
	 *
	 * @param parent the form containing the field.
	 * @param field the field item that needs to be displayed.
	 * @param submitHandler handler for enter-key submission.
	 * @param options the two options available for selection (ie: "yes" and "no")
	 * @return the ComboBox instance that displays the boolean value.
	 */
	private Region createComboBox(final Form parent, final FormField field, final FocusHandler focusHandler, final EnterKeySubmitHandler submitHandler, final BooleanAs mode,
			final String[] options) {

		// In read-only mode a label replaces the combo box, and a null value is shown as false
		// through the default.
		if (field.isReadOnly(parent.getEditMode())) {

			String label = null;

			switch (mode) {
				case YES_NO:
					label = (Boolean) field.orDefault(false) ? "yes" : "no";
					break;

				default:
					label = (Boolean) field.orDefault(false) ? "true" : "false";
					break;
			}

			return LabelFieldFactory.createLabeledRegion(parent, field, label, focusHandler, submitHandler);
		}

		final List<SelectableItem> list = new ArrayList<>();

		// The first item is always true and the second always false; ComboItemListener relies on
		// that order.
		list.add(new SelectableItem(options[0], Boolean.valueOf(true), "Affirmative - yes"));
		list.add(new SelectableItem(options[1], Boolean.valueOf(false), "Negative - no"));

		final ComboBox<SelectableItem> box = new ComboBox<>();
		box.getItems().addAll(list);
		box.setCellFactory(new ComboCellFactory(this));

		box.setDisable(!field.isEditable());
		box.setVisible(field.isEnabled());

		// A null value leaves the combo box with no selection rather than defaulting to false.
		if (field.getValue() != null) {
			// Assumes the underlying value is a Boolean
			Boolean selected = (Boolean) field.getValue();
			SelectableItem item = selected.booleanValue() ? list.get(0) : list.get(1);
			box.setValue(item);
			FormBorders.addSolidBorder(item.getNode());
		}

		if (focusHandler != null) {
			box.focusedProperty().addListener(new ComboFocusListener(this, focusHandler, field));
		}

		// Keeps the combo box in step with later changes to the field's value and properties.
		field.addItemListener(new ComboItemListener(this, list, box));
		box.valueProperty().addListener(new ComboValueListener(this, field));

		return box;
	}

	/**
	 * Convenience method that returns a boolean representation of the object value.
	 *
	 * @param subject the object to be read as a boolean value.
	 * @return false when {@code subject} is {@code null} or cannot be parsed, otherwise true or false depending on the boolean value.
	 */
	static boolean toBoolean(final Object subject) {

		if (subject == null) {
			return false;
		}

		if (subject instanceof Boolean) {
			return ((Boolean) subject).booleanValue();
		}

		try {
			return BooleanType.parseBoolean(subject.toString());
		}
		catch (Throwable t) {
			return false;
		}
	}
}
