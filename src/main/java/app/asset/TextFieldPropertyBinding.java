/*
 * Keeps an arc TextField in step with its form item. Property changes drive focus for mandatory
 * items, editability with restyling, visibility and select-all. Item changes copy the model's
 * string value into the field.
 */
package app.asset;

import arc.gui.form.FormItem;
import arc.gui.form.FormItem.Property;
import arc.gui.jfx.widget.field.TextField;

class TextFieldPropertyBinding implements FormItemListener{

  final TextField field;

  TextFieldPropertyBinding(final TextField field) {
    this.field = field;
  }

  @Override
  public void onPropertyChanged(final FormItem model, final Property property) {
    switch(property) {
      case FOCUS: {
        // Only a mandatory item takes focus on FOCUS.
        if(model.isMandatory()) {
          field.requestFocus();
        }
        break;
      }

      case ENABLED: {
        // Editable tracks isEnabled, and the item is restyled to match.
        field.setEditableFlag(model.isEnabled());
        FormFieldMapper.styleItem(field, model);
        break;
      }

      case VISIBILITY: {
        field.setVisible(model.isVisible());
        break;
      }

      case SELECT: {
        field.selectAllText();
        break;
      }
    }
  }

  @Override
  public void onItemChanged(final FormItem model) {
    // The field is written only when the model value and the field value differ, so a field that
    // already shows the model's value is not reset.
    if(!ValueUtil.equal(model.getValue(), field.getValue())) {
      field.setValue(model.getStringValue());
    }
  }
}
