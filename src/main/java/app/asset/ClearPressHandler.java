/*
 * Mouse-release handler for the clear button: it empties the search field, notifying any
 * registered callback of the clearing, then requests focus for the button pane.
 */
package app.asset;

import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.StackPane;

class ClearPressHandler implements EventHandler<MouseEvent> {

  final StackPane pane;
  final TextSearchBox box;

  ClearPressHandler(TextSearchBox box, StackPane pane) {
    this.box = box;
    this.pane = pane;
  }

  @Override
  public void handle(MouseEvent mouseEvent) {
    // Clear the search field
    box.refreshText();
    pane.requestFocus();
  }

}
