package app.asset;

import javafx.scene.control.SpinnerValueFactory;

/**
 * Drives an IntegerSpinner's arrows: each step moves the spinner's value, wrapping within its
 * range.
 */
class IntegerValueFactory extends SpinnerValueFactory {

	/**
	 * Only the spinner is kept; the value and its range live in IntegerSpinner.
	 */
	final IntegerSpinner owner;

	IntegerValueFactory(IntegerSpinner owner) {
		this.owner = owner;
	}

	@Override
	public void decrement(int steps) {
		// Negated, so one step count covers both directions.
		owner.step(-steps);
	}

	@Override
	public void increment(int steps) {
		owner.step(steps);
	}
}
