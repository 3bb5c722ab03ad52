/*
 * Runs an editor search each time the combo box's armed property changes, whatever the old and new
 * values. Each change hands an ArmedClickTask to Log.runTask, and that task calls
 * EnumerationFormItemFactory.applyEditorSearch with the stored box and loader.
 */
package app.asset;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.ComboBox;

class ArmedChangeListener implements ChangeListener{

  final ComboBox       box;
  final DataProvider loader;

  ArmedChangeListener(final ComboBox box, final DataProvider loader) {
    this.box = box;
    this.loader = loader;
  }

  public void onArmedChanged(final ObservableValue observableValue, final Boolean oldValue, final Boolean newValue) {
    Log.runTask("Mouse click in EnumationTypeFormItem", new ArmedClickTask(this));
  }

  @Override
  public void changed(final ObservableValue observableValue, final Object oldValue, final Object newValue) {
    // Both values are cast to Boolean, so the listener must only observe a Boolean property.
    this.onArmedChanged(observableValue, (Boolean) oldValue, (Boolean) newValue);
  }
}
