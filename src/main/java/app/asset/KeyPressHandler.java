/*
 * Starts a dictionary search after key presses in an armed enumeration combo editor. Each press
 * passes a KeyPressRunnable to UiThread.runLater, and that runnable leads to applyEditorSearch.
 */
package app.asset;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.control.ComboBox;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;

class KeyPressHandler implements EventHandler{

  final ComboBox       box;
  final DataProvider loader;

  KeyPressHandler(final ComboBox box, final DataProvider loader) {
    this.box = box;
    this.loader = loader;
  }

  public void onKeyPressed(final KeyEvent keyEvent) {
    // A Tab press is skipped, so moving focus out of the field does not start a search.
    if(keyEvent.getCode() == KeyCode.TAB) {
      return;
    }
    UiThread.runLater(new KeyPressRunnable(this));
  }

  @Override
  public void handle(final Event event) {
    this.onKeyPressed((KeyEvent) event);
  }
}
