/*
 * Calls the form's onActivate whenever the observed numeric property changes. Notifications where
 * ValueUtil.equal finds the old and new values equal are ignored.
 */
package app.asset;

import arc.gui.form.Form;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

public class FormRefreshListener implements ChangeListener{

  final Form form;

  public FormRefreshListener(final Form form) {
    this.form = form;
  }

  public void onNumberChanged(final ObservableValue observableValue, final Number oldValue, final Number newValue) {
    if(ValueUtil.equal(oldValue, newValue)) {
      return;
    }
    form.onActivate();
  }

  @Override
  public void changed(final ObservableValue observableValue, final Object oldValue, final Object newValue) {
    // The casts require the observed property to hold Number values.
    this.onNumberChanged(observableValue, (Number) oldValue, (Number) newValue);
  }
}
