/*
 * Duration editor made of a LongSpinner for the amount and a combo box of unit short names. Edits
 * in either control call fireChanged. That runs the onValueChanged hook, then sends the current
 * duration to the registered ValueConsumers, or null while either part is empty. getDuration and
 * setDuration convert between the pair and a TimeDuration, matching units by short name.
 */
package app.asset;

import arc.gui.jfx.widget.input.NumberBox.Format;
import arc.mf.dtype.TimeDuration;

import java.util.Collection;
import java.util.Iterator;

import javafx.scene.control.ComboBox;
import javafx.scene.layout.HBox;

public class TimeDurationInput extends HBox implements Validatable {

    private LongSpinner numberField;

    private ComboBox unitBox;

    private ValueDispatcher listeners;

    public TimeDurationInput(Collection units) {
        listeners = new ValueDispatcher();
        // Minimum 1 means SpinnerKeyFilter refuses a minus sign, though the filter is for signed
        // integers.
        numberField = new LongSpinner(null, Format.SIGNED_INTEGER.filter(), 1, Long.MAX_VALUE);
        unitBox = new ComboBox();

        // Units are listed by short name in the collection's iteration order; getDuration maps the
        // chosen name back with unitForShortName.
        Iterator unitIter = units.iterator();

        while (unitIter.hasNext()) {
            TimeDuration.Unit unit = (TimeDuration.Unit) unitIter.next();

            unitBox.getItems().add(unit.shortName());
        }
        setSpacing(5);

        getChildren().add(numberField);
        getChildren().add(unitBox);
        numberField.setListener(new TimeDurationChangeListener(this));
        unitBox.setOnAction(new UnitActionHandler(this));
        numberField.setPrefWidth(110);
        unitBox.setPrefWidth(100);
        setPrefWidth(215);
    }

    public boolean isValid() {
        // Checks the spinner value, not the editor text, so typed text counts only once
        // SpinnerUpdater has committed it.
        if (numberField.getValue() == null) {
            return false;
        }
        if (unitBox.getValue() == null) {
            return false;
        }
        return true;
    }

    public TimeDuration getDuration() {
        String unitName;

        if (isValid()) {
            unitName = (String) unitBox.getValue();
            // The amount is parsed from the editor text as an int.
            return new TimeDuration(numberField.getIntValue(), TimeDuration.Unit.unitForShortName(unitName));
        } else {
            return null;
        }
    }

    public void setDuration(TimeDuration duration) {
        if (duration == null) {
            numberField.setTextValue((String) null);
            unitBox.setValue(null);
        } else {
            // The amount goes through setDoubleValue, which rounds it to a long.
            numberField.setDoubleValue((double) duration.getAmount());
            unitBox.setValue(duration.getUnit().shortName());
        }
    }

    public void setUnit(TimeDuration.Unit unit) {
        if (unit == null) {
            unitBox.setValue(null);
        } else {
            unitBox.setValue(unit.shortName());
        }
    }

    public void requestFocus() {
        numberField.requestFocus();
    }

    void fireChanged() {
        onValueChanged();
        // Fires even when invalid, with a null duration.
        listeners.fire(getDuration());
    }

    protected void onValueChanged() {

    }

    public void addListener(ValueConsumer listener) {
        // Null listeners are skipped.
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void selectAll() {
        numberField.selectAll();
    }
}
