/*
 * Mouse-exit handler that dims the clear button pane back to half opacity, the resting level
 * TextSearchBox gives it.
 */
package app.asset;

import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.StackPane;

class ClearExitHandler implements EventHandler<MouseEvent> {

  final StackPane pane;
  final TextSearchBox box;

  ClearExitHandler(TextSearchBox box, StackPane pane) {
    this.box = box;
    this.pane = pane;
  }

  @Override
  public void handle(MouseEvent mouseEvent) {
    pane.setOpacity(.5);
  }
}
