/*
 * Converts between LocalTime and editor text for the time picker. Formatting is left to the
 * picker. Parsing splits on colons and treats missing or empty fields as 0. It reads seconds only
 * when the picker shows them and normalises the result into a valid time of day.
 */
package app.asset;

import arc.gui.jfx.widget.input.TimePicker;

import java.time.LocalTime;

import javafx.util.StringConverter;

public class TimeConverter extends StringConverter {

    final TimePicker picker;

    public TimeConverter(TimePicker picker) {
        super();
        this.picker = picker;
    }

    public String format(LocalTime time) {
        return picker.formatTime(time);
    }

    public LocalTime parse(String timeStr) {
        // Null or empty text gives null.
        if (!Strings.isNotEmpty(timeStr)) {
            return null;
        }

        String[] parts = timeStr.split(":");
        int hours = parseField(parts, 0);
        int minutes = parseField(parts, 1);
        int seconds = 0;

        if (picker.withSeconds) {
            seconds = parseField(parts, 2);
        }

        int totalSeconds;

        // Fields are combined into seconds and split again, so overflow carries upward and hours
        // wrap. Example "25:70": (25*60+70)*60 = 94200, giving hours 26 % 24 = 2 and minutes 1570
        // % 60 = 10, so 02:10:00.
        totalSeconds = hours * 60;
        totalSeconds += minutes;
        totalSeconds *= 60;
        totalSeconds += seconds;

        hours = (totalSeconds / 3600) % 24;
        minutes = (totalSeconds / 60) % 60;
        seconds = seconds % 60;

        return LocalTime.of(hours, minutes, seconds);
    }

    private int parseField(String[] parts, int index) {
        if ((parts.length <= index) || parts[index].isEmpty()) {
            return 0;
        }

        // A non-numeric field makes parseInt throw NumberFormatException.
        return Integer.parseInt(parts[index]);
    }

    public Object fromString(String string) {
        return parse(string);
    }

    public String toString(Object t) {
        return format((LocalTime) t);
    }
}
