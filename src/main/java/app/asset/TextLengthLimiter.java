/*
 * Caps a text control's length. On each change of the observed Number, the control's text is cut
 * to its first maxLength characters whenever it has reached that length.
 */
package app.asset;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.TextInputControl;

public class TextLengthLimiter implements ChangeListener{

  final TextInputControl control;

  final int maxLength;

  public TextLengthLimiter(final TextInputControl control, final int maxLength) {
    this.control = control;
    this.maxLength = maxLength;
  }

  public void onLengthChanged(final ObservableValue observableValue, final Number oldValue, final Number newValue) {
    if(ValueUtil.equal(oldValue, newValue)) {
      // Notifications with equal old and new numbers do nothing.
      return;
    }
    // Text exactly maxLength long is also set again, to the same string. With maxLength 5,
    // "abcdef" becomes "abcde".
    if(control.getText().length() >= maxLength) {
      control.setText(control.getText().substring(0, maxLength));
    }
  }

  @Override
  public void changed(final ObservableValue observableValue, final Object o, final Object o2) {
    this.onLengthChanged(observableValue, (Number) o, (Number) o2);
  }
}
