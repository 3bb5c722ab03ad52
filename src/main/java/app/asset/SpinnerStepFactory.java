/*
 * Routes the spinner's arrow steps to LongSpinnerField.step, negating the count for decrement so
 * both directions share its wrap-around logic.
 */
package app.asset;

import javafx.scene.control.SpinnerValueFactory;

class SpinnerStepFactory extends SpinnerValueFactory {

    final LongSpinnerField owner;

    SpinnerStepFactory(LongSpinnerField owner) {
        this.owner = owner;
    }

    public void decrement(int i) {
        owner.step(-i);
    }

    public void increment(int i) {
        owner.step(i);
    }
}
