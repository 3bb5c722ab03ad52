/*
 * A mouse-enter handler that puts one fixed image into a ToggleImageView. Paired with
 * HoverExitHandler, it gives that view its hover image.
 */
package app.asset;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.image.Image;
import javafx.scene.input.MouseEvent;

public class HoverEnterHandler implements EventHandler {
  final Image image;
  final ToggleImageView view;

  HoverEnterHandler(ToggleImageView view, Image image) {
    this.view = view;
    this.image = image;
  }

  @Override
  public void handle(Event event) {
    // The cast throws ClassCastException if the handler is ever registered for an event that is
    // not a MouseEvent.
    onMouseEntered((MouseEvent) event);
  }

  public void onMouseEntered(MouseEvent event) {
    view.setImage(image);
  }
}
