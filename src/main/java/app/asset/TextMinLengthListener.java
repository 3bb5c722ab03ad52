/*
 * Feeds text changes into a FormField with a minimum-length check. Each real change hands a
 * TextMinLengthTask carrying the new text to Log.runTask, and that task updates the value and
 * flags text shorter than minLength.
 */
package app.asset;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

public class TextMinLengthListener implements ChangeListener{

  final FormField model;

  final int minLength;

  public TextMinLengthListener(final FormField model, final int minLength) {
    this.model = model;
    this.minLength = minLength;
  }

  public void onTextChanged(final ObservableValue observableValue, final String oldValue, final String newValue) {
    // Identical old and new text is ignored, so no task runs.
    if(ValueUtil.equal(oldValue, newValue)) {
      return;
    }
    Log.runTask("TextTypeFormItem text changed", new TextMinLengthTask(this, newValue));
  }

  @Override
  public void changed(final ObservableValue observableValue, final Object oldValue, final Object newValue) {
    this.onTextChanged(observableValue, (String) oldValue, (String) newValue);
  }
}
