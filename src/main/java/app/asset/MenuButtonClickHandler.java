/*
 * Action handler for the box's button: each click shows the box's current menu, anchored below the
 * button with no offset.
 */
package app.asset;

import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.geometry.Side;
import javafx.scene.control.Button;

class MenuButtonClickHandler implements EventHandler {

    final Button button;
    final MenuButtonBox box;

    MenuButtonClickHandler(final MenuButtonBox menubuttonbox, final Button button) {
        super();
        box = menubuttonbox;
        this.button = button;
    }

    public void onAction(final ActionEvent actionevent) {
        // If no menu exists yet, for example before a Future delivers its group, the click is
        // ignored.
        if(box.menu != null)
            box.menu.show(button, Side.BOTTOM, 0.0D, 0.0D);
    }

    public void handle(final Event event) {
        onAction((ActionEvent)event);
    }
}
