/*
 * Applies form item property changes to a TimeDurationInput: focus requests, enabled state with
 * restyling, visibility, and select-all.
 */
package app.asset;

import arc.gui.form.FormItem;
import arc.gui.form.FormItem.Property;

class DurationPropertyBinding implements FormItemListener{

  final TimeDurationInput      duration;

  final DurationFormItemFactory factory;

  DurationPropertyBinding(final DurationFormItemFactory factory, final TimeDurationInput durationInput) {
    this.factory = factory;
    this.duration = durationInput;
  }

  @Override
  public void onPropertyChanged(final FormItem model, final Property property) {
    switch(property) {
      case FOCUS: {
        // Only a mandatory item takes focus; a FOCUS change on an optional item does nothing.
        if(model.isMandatory()) {
          duration.requestFocus();
        }
        break;
      }

      case ENABLED: {
        // Disabled is set to the inverse of isEnabled, whereas the text bindings switch
        // editability instead.
        duration.setDisable(!model.isEnabled());
        FormFieldMapper.styleItem(duration, model);
        break;
      }

      case VISIBILITY: {
        duration.setVisible(model.isVisible());
        break;
      }

      case SELECT: {
        duration.selectAll();
        break;
      }
    }
  }

  /**
   * Model value changes are not pushed back into the duration input.
   */
  @Override
  public void onItemChanged(final FormItem model) {
  }
}
