/*
 * Handles a mouse click by running a named "Duplicate field" task, which reads this handler's
 * builder, field, occurrence and element, and then consumes the event.
 */
package app.asset;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

class DuplicateClickHandler implements EventHandler {
    final CompositeField item;
    final ChainedSource occurrence;
    final XmlElement xelement;
    final FormBuilder2 builder;

    DuplicateClickHandler(FormBuilder2 builder,
                          CompositeField item,
                          ChainedSource occurrence,
                          XmlElement xelement) {

        this.builder = builder;
        this.item = item;
        this.occurrence = occurrence;
        this.xelement = xelement;
    }

    public void handleDuplicate(MouseEvent event) {
        Log.runTask("Duplicate field", new DuplicateAction(this));
        // consume so that the parent event is not fired.
        event.consume();
    }

    /**
     * Only mouse events may reach this handler, because any other event type makes the cast throw
     * ClassCastException.
     */
    @Override
    public void handle(Event event) {
        handleDuplicate((MouseEvent) event);
    }
}
