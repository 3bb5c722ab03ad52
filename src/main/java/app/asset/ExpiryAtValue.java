/*
 * Date-time picker for the "Expire At" choice; each change re-validates the owning share form.
 */
package app.asset;

class ExpiryAtValue extends DateTimePicker {
    final ExpiryChoiceHandler choice;

    ExpiryAtValue(ExpiryChoiceHandler choice) {
        super();
        this.choice = choice;
    }

    @Override
    protected void onChange() {
        choice.owner.updateState();
    }
}
