/*
 * A spinner value factory that forwards arrow steps to IntegerSpinner.step, negating the count for
 * decrement, so all the stepping logic lives in the spinner.
 */
package app.asset;

import javafx.scene.control.SpinnerValueFactory;

class NumericStepper extends SpinnerValueFactory {
	
	final IntegerSpinner spinner;

	NumericStepper(IntegerSpinner spinner) {
		this.spinner = spinner;
	}

	@Override
	public void decrement(int val) {
		spinner.step(-val);
		
	}

	@Override
	public void increment(int val) {
		spinner.step(val);
		
	}

}
