/*
 * Handles clicks on an enumeration combo box's editor. An armed box runs a dictionary search
 * through MouseClickTask; a box with fixed values just opens its list.
 */
package app.asset;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.control.ComboBox;
import javafx.scene.input.MouseEvent;

class MouseClickHandler implements EventHandler{

  final boolean armed;

  final ComboBox       box;
  final DataProvider loader;

  MouseClickHandler(final boolean armed, final ComboBox box, final DataProvider loader) {
    this.armed = armed;
    this.box = box;
    this.loader = loader;
  }

  public void onMouseClicked(final MouseEvent mouseEvent) {
    // loader is used only on the armed branch, so it may be null for a box with fixed values.
    if(armed) {
      Log.runTask("Mouse click in EnumationTypeFormItem", new MouseClickTask(this));
    } else {
      box.show();
    }
  }

  @Override
  public void handle(final Event event) {
    this.onMouseClicked((MouseEvent) event);
  }
}
