/*
 * Builds a time-duration input for a form field whose type is a TimeDurationType. The input offers
 * that type's units and starts from the model's value, or from the default unit when the value is
 * null. Edits reach the model through DurationValueListener, and DurationPropertyBinding keeps the
 * input in step with the form.
 */
package app.asset;

import arc.gui.form.Form;
import arc.mf.dtype.TimeDuration;

import javafx.scene.layout.Region;

public class DurationFormItemFactory implements WidgetFactory {

  public DurationFormItemFactory() {
  }

  @Override
  @SuppressWarnings("unchecked")
  public Region create(final Form form, final FormField model, final FocusHandler focusHandler, EnterKeySubmitHandler keyHandler) {
    // The cast requires the descriptor's type to be a TimeDurationType; any other type throws
    // ClassCastException.
    final TimeDurationType type = (TimeDurationType) model.getDescriptor().getType();
    final TimeDurationInput durationInput = new TimeDurationInput(type.getUnits());

    if(model.getValue() == null) {
      durationInput.setUnit(type.getDefaultUnit());
    } else {
      durationInput.setDuration((TimeDuration) model.getValue());
    }
    durationInput.addListener(new DurationValueListener(this, model));
    form.configureItem(model, new DurationPropertyBinding(this, durationInput));
    return durationInput;
  }
}
