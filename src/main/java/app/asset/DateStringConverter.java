/*
 * Converts between LocalDate and the text shown in the date picker's editor, using DATE_FORMAT in
 * both directions.
 */
package app.asset;

import java.time.LocalDate;

import javafx.util.StringConverter;

class DateStringConverter extends StringConverter<LocalDate> {

	final DateTimeFieldFactory factory;

	DateStringConverter(final DateTimeFieldFactory factory) {
		this.factory = factory;
	}

	@Override
	public String toString(LocalDate object) {
		if (object == null) {
			// A missing date is shown as no text.
			return null;
		}

		return DateTimeFieldFactory.DATE_FORMAT.format(object);
	}

	@Override
	public LocalDate fromString(String string) {
		// Empty text is read as no date.
		if (Strings.isEmpty(string)) {
			return null;
		}

		return LocalDate.parse(string, DateTimeFieldFactory.DATE_FORMAT);
	}

}
