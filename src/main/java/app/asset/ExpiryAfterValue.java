/*
 * Duration input for the "Expire After" choice that re-validates the owning share form each time
 * its value changes.
 */
package app.asset;

import java.util.Collection;

class ExpiryAfterValue extends TimeDurationInput {
    final ExpiryChoiceHandler choice;

    ExpiryAfterValue(ExpiryChoiceHandler choice, Collection units) {
        super(units);
        this.choice = choice;
    }

    @Override
    protected void onValueChanged() {
        this.choice.owner.updateState();
    }
}
