/*
 * Handles mouse clicks on the domain combo box's editor. Each click hands a DomainMouseClickTask
 * to Log.runTask, and that task searches using the editor's current text through the stored
 * ComboDataSource.
 */
package app.asset;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.control.ComboBox;
import javafx.scene.input.MouseEvent;

class DomainMouseClickHandler implements EventHandler{

  final DomainFormItemFactory factory;

  final ComboBox      box;
  /**
   * This data source is the one passed to applyEditorSearch when the click task runs.
   */
  final ComboDataSource popup;

  DomainMouseClickHandler(final DomainFormItemFactory f, final ComboBox box, final ComboDataSource popup) {
    this.factory = f;
    this.box = box;
    this.popup = popup;
  }

  public void onMouseClicked(final MouseEvent mouseEvent) {
    Log.runTask("Mouse click in DomainComboBox", new DomainMouseClickTask(this));
  }

  @Override
  public void handle(final Event event) {
    this.onMouseClicked((MouseEvent) event);
  }

}
