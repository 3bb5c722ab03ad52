/*
 * Reports focus changes of a control to an optional FocusHandler for one FormField: gaining focus
 * calls onFocusGained, and losing focus calls onFocusLost.
 */
package app.asset;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

class FocusChangeListener implements ChangeListener{

  final FocusHandler handler;

  final FormField model;

  FocusChangeListener(final FocusHandler handler, final FormField model) {
    this.handler = handler;
    this.model = model;
  }

  public void onFocusChanged(final ObservableValue observableValue, final Boolean oldValue, final Boolean newValue) {
    // Notifications with equal old and new values are ignored.
    if(ValueUtil.equal(newValue, oldValue)) {
      return;
    }
    // With a null handler the listener does nothing, so the enumeration factory can pass its
    // focusHandler without checking it.
    if(handler != null) {
      if(newValue) {
        handler.onFocusGained(model);
      } else {
        handler.onFocusLost(model);
      }
    }
  }

  @Override
  public void changed(final ObservableValue observableValue, final Object oldValue, final Object newValue) {
    this.onFocusChanged(observableValue, (Boolean) oldValue, (Boolean) newValue);
  }
}
