/*
 * Converts between LocalDate and the text of a DateTimePicker's date field using its DATE_FORMAT.
 */
package app.asset;

import java.time.LocalDate;

import javafx.util.StringConverter;

class DateStringConverter2 extends StringConverter<LocalDate> {

    final DateTimePicker owner;
    
    DateStringConverter2(DateTimePicker owner) {
        this.owner = owner;
    }
    
    @Override
    public String toString(LocalDate d) {
        if (d == null) return null;
        return DateTimePicker.DATE_FORMAT.format(d);
    }
    
    @Override
    public LocalDate fromString(String t) {
        // Empty text maps to no date; text not matching the format throws DateTimeParseException
        // from LocalDate.parse.
        if (Strings.isEmpty(t)) return null;
        return LocalDate.parse(t, DateTimePicker.DATE_FORMAT);
    }
}
