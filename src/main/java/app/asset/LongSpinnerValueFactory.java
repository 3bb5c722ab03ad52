/*
 * Step logic for LongSpinner: each arrow step moves the value by the step count, clamps it to the
 * spinner's bounds, then schedules a commit.
 */
package app.asset;

import javafx.scene.control.SpinnerValueFactory;

class LongSpinnerValueFactory extends SpinnerValueFactory {

    final LongSpinner spinner;

    LongSpinnerValueFactory(LongSpinner spinner) {
        super();
        this.spinner = spinner;
    }

    public void decrement(int i) {
        Long lval = (Long)getValue();

        // An empty value jumps to the minimum. Example with minimum 1: value 3 decremented by 5
        // gives -2, which is clamped to 1.
        if (lval == null) {
            setValue(Long.valueOf(spinner.minValue));
        } else {
            long val = lval.longValue() - i;
            if (val > spinner.minValue) {
                setValue(val);
            } else {
                setValue(Long.valueOf(spinner.minValue));
            }
        }
        spinner.scheduleCommit();
    }

    public void increment(int i) {
        Long lval = (Long)getValue();

        // Stepping up from an empty value also starts at the minimum, not the maximum.
        if (lval == null) {
            setValue(spinner.minValue);
        } else {
            final long val = lval.longValue() + i;

            if (val < spinner.maxValue) {
                setValue(val);
            } else {
                setValue(Long.valueOf(spinner.maxValue));
            }
        }
        spinner.scheduleCommit();
    }
}
