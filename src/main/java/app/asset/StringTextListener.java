/*
 * Copies text changes into a FormField. Each real change hands a StringTextTask carrying the new
 * text to Log.runTask, and that task updates the model; unchanged values are skipped.
 */
package app.asset;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

class StringTextListener implements ChangeListener {

  final FormField model;

  StringTextListener(final FormField model) {
    this.model = model;
  }

  public void onTextChanged(final ObservableValue observableValue, final String oldValue, final String newValue) {
    if(ValueUtil.equal(oldValue, newValue)) {
      return;
    }
    Log.runTask("StringTypeFormItem text changed", new StringTextTask(this, newValue));
  }

  @Override
  public void changed(final ObservableValue observableValue, final Object oldValue, final Object newValue) {
    this.onTextChanged(observableValue, (String) oldValue, (String) newValue);
  }
}
