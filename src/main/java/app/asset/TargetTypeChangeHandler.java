/*
 * Reacts to a new choice in the target type combo box by asking the owning pane to load and show
 * options for that type.
 */
package app.asset;

import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.event.EventHandler;

class TargetTypeChangeHandler implements EventHandler {

    final TranscoderOptionsPane owner;

    TargetTypeChangeHandler(TranscoderOptionsPane owner) {
        this.owner = owner;
    }

    public void onSelectionChanged(ActionEvent event) {
        // A null value from a cleared box only gets stored by loadOptions, and nothing is shown.
        owner.loadOptions((MimeType) owner.targetTypeBox.getValue());
    }

    @Override
    public void handle(Event event) {
        onSelectionChanged((ActionEvent) event);
    }
}
