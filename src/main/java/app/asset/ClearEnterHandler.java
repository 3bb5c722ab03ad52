/*
 * Mouse-enter handler for the search box's clear button pane; it raises the pane to full opacity,
 * undoing the 0.5 dimming.
 */
package app.asset;

import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.StackPane;

class ClearEnterHandler implements EventHandler<MouseEvent> {

  final StackPane pane;
  final TextSearchBox box;
  ClearEnterHandler(TextSearchBox box, StackPane pane) {
    this.box = box;
    this.pane = pane;
  }

  @Override
  public void handle(MouseEvent mouseEvent) {
    pane.setOpacity(1);
  }
}
