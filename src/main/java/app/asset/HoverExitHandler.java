/*
 * A mouse-exit handler that puts a fixed image back into a ToggleImageView. It is given the view's
 * normal image, so leaving undoes the hover swap.
 */
package app.asset;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.image.Image;
import javafx.scene.input.MouseEvent;

public class HoverExitHandler implements EventHandler {
  final Image image;
  final ToggleImageView view;

  HoverExitHandler(ToggleImageView view, Image image) {
    this.view = view;
    this.image = image;
  }

  @Override
  public void handle(Event event) {
    // Any event other than a MouseEvent fails this cast with ClassCastException.
    onMouseExited((MouseEvent) event);
  }

  public void onMouseExited(MouseEvent event) {
    view.setImage(image);
  }
}
