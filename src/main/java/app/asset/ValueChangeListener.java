/*
 * Pushes a combo box's selected value into a FormField. If updateValue throws, the old value is
 * restored and the exception message becomes the field's error.
 */
package app.asset;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

class ValueChangeListener implements ChangeListener{

  final FormField model;

  ValueChangeListener(final FormField model) {

    this.model = model;
  }


  @Override
  public void changed(final ObservableValue observableValue, final Object oldValue, final Object newValue) {
    try {
      if(newValue == null) {
        model.updateValue(null);
      } else {
        model.updateValue(newValue);
      }
    } catch(final Throwable err) {
      // A failure while restoring the old value is swallowed, so the original error is still set
      // on the model.
      try {
        model.updateValue(oldValue);
      } catch(final Throwable e) {
        // do nothing
      }
      model.setError(err.getMessage());
    }
  }
}
