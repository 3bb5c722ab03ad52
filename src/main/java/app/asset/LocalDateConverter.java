/*
 * Converts between LocalDate and text with DateTimeFieldFactory.DATE_FORMAT; the StringConverter
 * methods toString and fromString delegate to format and parse.
 */
package app.asset;

import java.time.LocalDate;

import javafx.util.StringConverter;

class LocalDateConverter extends StringConverter<LocalDate> {

    final DateTimeFieldFactory factory;

    LocalDateConverter(DateTimeFieldFactory factory) {
        this.factory = factory;
    }

    public String format(LocalDate date) {
        // A null date gives null text, and text that Strings.isEmpty accepts gives a null date, so
        // an empty picker round-trips as empty.
        if (date == null) {
            return null;
        }
        return DateTimeFieldFactory.DATE_FORMAT.format(date);
    }

    public LocalDate parse(String text) {
        if (Strings.isEmpty(text)) {
            return null;
        }
        // Text that does not match the format throws DateTimeParseException to the caller.
        return LocalDate.parse(text, DateTimeFieldFactory.DATE_FORMAT);
    }

    @Override
    public LocalDate fromString(String text) {
        return parse(text);
    }

    @Override
    public String toString(LocalDate date) {
        return format(date);
    }
}
