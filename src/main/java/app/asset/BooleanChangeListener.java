/*
 * Turns changes of a Boolean property into focus callbacks for one FormField: true reports focus
 * gained to the handler, false reports focus lost.
 */
package app.asset;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

public class BooleanChangeListener implements ChangeListener{

  final FocusHandler handler;
  final FormField   model;

  public BooleanChangeListener(final FocusHandler t, final FormField model) {
    this.handler = t;
    this.model = model;
  }

  public void onBooleanChanged(final ObservableValue observableValue, final Boolean oldValue, final Boolean newValue) {
    // A notification whose old and new values are equal is skipped, so each real transition is
    // reported only once.
    if(ValueUtil.equal(newValue, oldValue)) {
      return;
    }
    // newValue is unboxed here, so a null new value would throw NullPointerException.
    if(newValue) {
      handler.onFocusGained(model);
    } else {
      handler.onFocusLost(model);
    }
  }

  @Override
  public void changed(final ObservableValue observableValue, final Object oldValue, final Object newValue) {
    this.onBooleanChanged(observableValue, (Boolean) oldValue, (Boolean) newValue);
  }
}
