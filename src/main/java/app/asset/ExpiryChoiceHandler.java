/*
 * Swaps the expiry input shown next to the expiry combo box whenever the selection changes. The
 * new control is stored in the form's shared expiryControl field, which validation and createLink
 * read later. Both ShareLinkForm (through setOnAction) and the value controls (through the owner
 * field) reach this handler.
 */
package app.asset;

import arc.mf.dtype.TimeDuration;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.scene.control.ComboBox;
import javafx.scene.layout.HBox;

class ExpiryChoiceHandler implements EventHandler<ActionEvent> {
    final ShareLinkForm owner;
    final HBox box;
    final ComboBox combo;

    ExpiryChoiceHandler(ShareLinkForm owner, HBox box, ComboBox combo) {
        this.owner = owner;
        this.box = box;
        this.combo = combo;
    }

    public void onExpiryChanged(ActionEvent ae) {
        // The old control is removed first, so the row holds the combo plus at most one input.
        // "Never Expire" matches neither branch and leaves expiryControl null.
        if (this.owner.expiryControl != null) {
            this.box.getChildren().remove(this.owner.expiryControl);
            this.owner.expiryControl = null;
        }

        if (Strings.equalsIgnoreCaseNullSafe((String) combo.getValue(),
                "Expire After")) {
            TimeDurationInput value = new ExpiryAfterValue(this,
                    TimeDuration.Unit.unitsAtOrAbove(TimeDuration.Unit.SECONDS));
            value.setUnit(TimeDuration.Unit.MINUTES);
            this.owner.expiryControl = value;
        } else if (Strings.equalsIgnoreCaseNullSafe(
                (String) combo.getValue(), "Expire At")) {
            DateTimePicker value = new ExpiryAtValue(this);
            value.updateDayCellFactory();
            this.owner.expiryControl = value;
        }

        if (this.owner.expiryControl != null) {
            this.box.getChildren().add(this.owner.expiryControl);
        }

        // Re-validating updates the create button for the new control, which may still be empty.
        // It also clears any link already made.
        owner.updateState();
    }

    @Override
    public void handle(ActionEvent event) {
        onExpiryChanged(event);
    }
}
