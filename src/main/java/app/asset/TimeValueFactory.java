/*
 * Spinner value factory for the time picker. Each step is delegated to the add or subtract of the
 * picker's current mode, after which that mode applies itself to the picker again. The converter
 * and initial time are set once in the constructor.
 */
package app.asset;

import arc.gui.jfx.widget.input.TimePicker;

import java.time.LocalTime;

import javafx.scene.control.SpinnerValueFactory;
import javafx.util.StringConverter;

public class TimeValueFactory extends SpinnerValueFactory {

    final StringConverter converter;

    final LocalTime initial;

    final TimePicker picker;

    public TimeValueFactory(TimePicker picker, StringConverter converter, LocalTime initialValue) {
        super();
        this.picker = picker;
        this.converter = converter;
        this.initial = initialValue;

        setConverter(converter);
        setValue(initial);
    }

    public void decrement(int steps) {
        setValue(picker.mode.get().subtract((LocalTime) getValue(), steps));
        picker.mode.get().applyTo(picker, picker.withSeconds);
    }

    public void increment(int steps) {
        setValue(picker.mode.get().add((LocalTime) getValue(), steps));
        picker.mode.get().applyTo(picker, picker.withSeconds);
    }
}
