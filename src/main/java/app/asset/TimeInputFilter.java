/*
 * TextFormatter filter for the time picker: a change is kept when the resulting text matches the
 * pattern in full or is blank, and rejected otherwise.
 */
package app.asset;

import arc.gui.jfx.widget.input.TimePicker;

import java.util.function.UnaryOperator;

import javafx.scene.control.TextFormatter;

public class TimeInputFilter implements UnaryOperator {

    final String pattern;

    final TimePicker picker;

    public TimeInputFilter(TimePicker picker, String pattern) {
        this.picker = picker;
        this.pattern = pattern;
    }

    public TextFormatter.Change filter(TextFormatter.Change change) {
        String text = change.getControlNewText();

        // matches requires the whole text to fit the pattern, not just a part of it.
        if (!text.matches(pattern)) {
            if (!Strings.isBlank(text)) {
                // Returning null makes TextFormatter discard the change, leaving the text as it
                // was.
                return null;
            }
        }
        return change;
    }

    public Object apply(Object object) {
        return filter((TextFormatter.Change)object);
    }
}
