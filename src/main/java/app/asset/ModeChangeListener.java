/*
 * Listener on the time picker's mode property: each new mode applies itself to the picker, given
 * whether seconds are shown; the previous mode is ignored.
 */
package app.asset;

import arc.gui.jfx.widget.input.TimePicker;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

public class ModeChangeListener implements ChangeListener {

    final TimePicker picker;

    public ModeChangeListener(TimePicker picker) {
        this.picker = picker;
    }

    public void onModeChanged(final ObservableValue value, final TimePicker.Mode oldVal, final TimePicker.Mode newVal) {
        newVal.applyTo(picker, picker.withSeconds);
    }

    /**
     * Adapter from the raw ChangeListener signature; values must be TimePicker.Mode.
     */
    public void changed(ObservableValue value, Object oldValue, Object newValue) {
        onModeChanged(value, (TimePicker.Mode) oldValue, (TimePicker.Mode) newValue);
    }
}
