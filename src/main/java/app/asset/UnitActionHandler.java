/*
 * Action handler for the unit combo box: choosing a unit refires TimeDurationInput's change event,
 * so listeners receive the duration with the new unit.
 */
package app.asset;

import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.event.EventHandler;

class UnitActionHandler implements EventHandler {

    final TimeDurationInput owner;

    UnitActionHandler(TimeDurationInput owner) {
        this.owner = owner;
    }

    public void handleAction(ActionEvent event) {
        owner.fireChanged();
    }

    public void handle(Event event) {
        handleAction((ActionEvent)event);
    }
}
