/*
 * Binds any JavaFX TextInputControl to its form item. FOCUS moves focus to the control only for a
 * mandatory item, ENABLED sets editability and restyles, VISIBILITY sets visibility, and SELECT
 * selects all text. On an item change, the model's string value replaces the text when the two
 * differ.
 */
package app.asset;

import arc.gui.form.FormItem;
import arc.gui.form.FormItem.Property;

import javafx.scene.control.TextInputControl;

public class TextInputPropertyBinding implements FormItemListener{

  final TextInputControl control;

  public TextInputPropertyBinding(final TextInputControl control) {
    this.control = control;
  }

  @Override
  public void onPropertyChanged(final FormItem model, final Property property) {
    switch(property) {
      case FOCUS: {
        if(model.isMandatory()) {
          control.requestFocus();
        }
        break;
      }

      case ENABLED: {
        // Editable follows isEnabled, then the control is restyled for the new state.
        control.editableProperty().set(model.isEnabled());
        FormFieldMapper.styleItem(control, model);
        break;
      }

      case VISIBILITY: {
        control.visibleProperty().set(model.isVisible());
        break;
      }

      case SELECT: {
        control.selectAll();
        break;
      }
    }
  }

  @Override
  public void onItemChanged(final FormItem model) {
    // Compares the raw model value with the current text and writes the string form only when they
    // differ; for example, a value of "abc" with text "abc" leaves the control untouched.
    if(!ValueUtil.equal(model.getValue(), control.getText())) {
      control.textProperty().set(model.getStringValue());
    }
  }
}
