/*
 * Action handler on the suggestion field that passes each action event to the box's notifyChange,
 * which notifies any registered callback.
 */
package app.asset;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;

class SearchActionHandler implements EventHandler<ActionEvent> {

    final TextSearchBox box;

    SearchActionHandler(TextSearchBox box) {
        this.box = box;
    }

    @Override
    public void handle(ActionEvent actionEvent) {
        // Notify of the search text change
        box.notifyChange();
    }
}
