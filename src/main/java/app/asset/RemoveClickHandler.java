/*
 * Handles a mouse click by running a named "Remove field" task over this handler's builder, field,
 * occurrence and element.
 */
package app.asset;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

class RemoveClickHandler implements EventHandler {
    final CompositeField item;
    final ChainedSource occurrence;
    final XmlElement xelement;
    final FormBuilder2 builder;

    RemoveClickHandler(FormBuilder2 builder,
                       CompositeField item,
                       ChainedSource occurrence,
                       XmlElement xelement) {

        this.builder = builder;
        this.item = item;
        this.occurrence = occurrence;
        this.xelement = xelement;
    }

    public void handleRemove(MouseEvent event) {
        Log.runTask("Remove field", new RemoveAction(this));
        // Consumed so that the click does not also reach parent nodes.
        event.consume();
    }

    /**
     * Any event that is not a mouse event makes the cast throw ClassCastException.
     */
    @Override
    public void handle(Event event) {
        handleRemove((MouseEvent) event);
    }
}
