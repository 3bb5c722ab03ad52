/*
 * Builds the input widget for a date field: a single DatePicker, or a DatePicker beside a
 * TimePicker when the type enables time. In the date-and-time case, date picker actions and date
 * key presses reach commitValue through task objects, time changes go to a TimeChangeTask, and
 * time-editor key presses schedule a FormSubmitTask. Each path writes to the same form field, and
 * a DateTimeFormListener is registered with the form for that field.
 */
package app.asset;

import arc.gui.form.Form;
import arc.gui.jfx.widget.input.TimePicker;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;

import javafx.scene.Node;
import javafx.scene.control.DatePicker;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Region;

/**
 * Displays a date, or a date and time when the type enables time
 */
public class DateTimeFieldFactory implements WidgetFactory {

	/**
	 * Pattern dd-MMM-yyyy: a two-digit day, an abbreviated month name and a four-digit year, used
	 * by DateStringConverter and by commitValue so shown and parsed dates agree.
	 */
	static final DateTimeFormatter DATE_FORMAT = DateTimeFormatter.ofPattern("dd-MMM-yyyy");

	@Override
	public Region create(final Form parent, final FormField formItem, final FocusHandler focusHandler, final EnterKeySubmitHandler submitHandler) {
		// The descriptor's type must be a DateType, or this cast fails.
		final DateType dateType = (DateType) formItem.getDescriptor().getType();

		if (dateType.isTimeEnabled()) {
			return createDateTimeBox(parent, formItem, focusHandler, submitHandler, dateType);
		}
		return createDatePicker(parent, formItem, focusHandler, submitHandler, dateType);
	}

	private Region createDateTimeBox(final Form parent, final FormField formItem, final FocusHandler focusHandler, final EnterKeySubmitHandler submitHandler, final DateType dateType) {

		LocalDate date = null;
		LocalTime time = null;

		final Object obj = formItem.getValue();

		// A null value leaves both pickers empty.
		if (obj != null) {
			date = DateUtils.toLocalDate(obj);
			time = DateUtils.toLocalTime(obj);
		}

		final TimePicker timePicker = new TimePicker(time, dateType.isIncludeSeconds());
		final DatePicker datePicker = new DatePicker(date);
		datePicker.setPrefWidth(130);
		// Every handler receives the same picker pair and field, so each path commits from the
		// same widgets.
		datePicker.setOnAction(new DatePickerActionHandler(this, timePicker, datePicker, formItem));
		datePicker.getEditor().setOnKeyPressed(new DateKeyPressedHandler(this, timePicker, datePicker, formItem));
		datePicker.setConverter(new DateStringConverter(this));

		timePicker.valueProperty().addListener(new TimeChangeListener(this, datePicker, formItem));
		timePicker.getEditor().setOnKeyPressed(new TimeKeyPressedHandler(this, timePicker, datePicker, formItem));

		parent.configureItem(formItem, new DateTimeFormListener(this, datePicker, timePicker));

		final HBox box = new HBox(datePicker, timePicker);
		box.setSpacing(5);

		return box;
	}

	/**
	 * Reads the date editor's raw text rather than the picker's value, so typed text that the
	 * picker has not yet taken is included.
	 */
	void commitValue(final TimePicker timePicker, final DatePicker datePicker, final FormField formItem) {

		String date_str = datePicker.getEditor().getText();

		// A blank date clears the field and also empties the time picker.
		if (Strings.isBlank(date_str)) {
			formItem.updateValue((Object) null);
			timePicker.setTime(null);
			return;
		}

		LocalTime time = (LocalTime) timePicker.getValue();

		// A date with no time gets the current time, which is also shown in the time picker, so
		// the stored value always has a time part.
		if (time == null) {
			time = LocalTime.now();
			timePicker.setTime(time);
		}

		try {
			final LocalDate date = LocalDate.parse(date_str, DATE_FORMAT);
			formItem.updateValue(DateUtils.toDateTime(date, time));
		}
		catch (DateTimeParseException ignoreMe) {
			// Text that does not match DATE_FORMAT stores the string "INVALID" in the field
			// instead of a date.
			formItem.updateValue((Object) "INVALID");
		}
	}

	private Region createDatePicker(final Form parent, final FormField formItem, final FocusHandler focusHandler, final EnterKeySubmitHandler submitHandler, final DateType dateType) {

		LocalDate date = DateUtils.toLocalDate(formItem.getValue());

		DatePicker datePicker = new DatePicker(date);
		datePicker.setPrefWidth(130);
		datePicker.setPromptText("dd-MMM-yyyy");
		datePicker.setConverter(new LocalDateConverter(this));
		datePicker.setOnAction(new DatePickerActionHandler2(this, datePicker, formItem));
		// Editability follows the field's editable flag and visibility follows its enabled flag.
		datePicker.setEditable(formItem.isEditable());
		datePicker.setVisible(formItem.isEnabled());

		return datePicker;
	}
}
