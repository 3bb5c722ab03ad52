/*
 * Builds the editor for an enumeration-typed form field. A unique type is reported as
 * unimplemented and gets no widget; any other type gets a combo box. When the type has a
 * DictionaryService, the box is armed: its items come from an EnumerationDataSource through
 * applyEditorSearch, which arming, editor clicks and non-Tab key presses trigger. Without a
 * service, the box is filled once from the type's fixed values, and a click just opens the list.
 */
package app.asset;

import arc.gui.form.Form;

import java.util.List;

import javafx.scene.control.ComboBox;
import javafx.scene.layout.Region;
import javafx.scene.text.Text;

import util.IncompleteImplementationException;

public class EnumerationFormItemFactory implements WidgetFactory {

  public EnumerationFormItemFactory() {
  }

  @Override
  @SuppressWarnings("unchecked")
  public Region create(final Form form, final FormField model, final FocusHandler focusHandler, EnterKeySubmitHandler keyHandler) {
    final EnumerationType type = (EnumerationType) model.getDescriptor().getType();
    final Region returnValue;
    if(type.isUnique()) {
      // create returns null for a unique type, so the caller gets no Region.
      IncompleteImplementationException.report("No multiselect in EnumerationTypeFormItem yet");
      returnValue = null;
    } else {
      returnValue = createComboBox(form, model, focusHandler, type);
    }
    return returnValue;
  }

  private static Region createComboBox(final Form form, final FormField model, final FocusHandler focusHandler, final EnumerationType type) {
    final ComboBox returnValue = new ComboBox();
    NodeStyles.applyBorderColour(returnValue, ColorPalette.STYLE);

    // armed drives all the wiring below. loader is non-null exactly when armed is true, and the
    // listeners added only for armed boxes depend on that.
    final boolean armed = type.getDictionaryService() != null;
    final DataProvider loader;
    if(armed) {
      loader = createLoaderFor(type);
    } else {
      loader = null;
      // mapSafe turns each Option into its raw value; an empty result leaves the item list as it
      // is.
      final List values = CollectionUtils3.mapSafe(type.getValues(), new EnumerationValueConverter());
      if(CollectionUtils.isNotEmpty(values)) {
        returnValue.getItems().addAll(values);
      }
    }
    // Editable follows isEnabled and shown follows isVisible, the same mapping the property bindings
    // use for ENABLED and VISIBILITY.
    returnValue.editableProperty().set(model.isEnabled());
    returnValue.visibleProperty().set(model.isVisible());

    returnValue.setVisibleRowCount(10);

    // An existing model value is selected before the value listener is attached, so this first
    // setValue is not written back to the model.
    if(model.getValue() != null) {
      returnValue.setValue(model.getValue());
    }
    // A non-blank type label becomes the placeholder that the combo box shows when it has no
    // items.
    final String label = type.getLabel();
    if(!Strings.isBlank(label)) {
      returnValue.setPlaceholder(new Text(label));
    }

    returnValue.valueProperty().addListener(new ValueChangeListener(model));

    // focusHandler may be null here; FocusChangeListener checks for that.
    returnValue.focusedProperty().addListener(new FocusChangeListener(focusHandler, model));
    if(armed) {
      returnValue.armedProperty().addListener(new ArmedChangeListener(returnValue, loader));
    }

    // Every box gets the click handler; MouseClickHandler uses armed to choose between searching
    // and opening the list.
    returnValue.getEditor().setOnMouseClicked(new MouseClickHandler(armed, returnValue, loader));
    if(armed) {
      returnValue.getEditor().setOnKeyPressed(new KeyPressHandler(returnValue, loader));
    }

    returnValue.setOnAction(new EnumerationComboHandler(model, returnValue));
    form.configureItem(model, new ComboBoxFormListener(returnValue));
    return returnValue;
  }

  protected static void applyEditorSearch(final ComboBox box, final DataProvider loader) {
    final String text  = box.getEditor().getText();
    // Each search requests entries 0 to 100. For example, the text "ab" loads with a
    // StringPrefixFilter of "ab" over that range, and ComboDataLoader receives the box and "ab".
    final long   start = 0;
    final long   end   = 100;
    // Blank editor text sends a null filter. loader must be non-null, so only armed boxes call
    // this method.
    loader.load(Strings.isBlank(text) ? null : new StringPrefixFilter(text), start, end, new ComboDataLoader(box, text));
  }

  private static DataProvider createLoaderFor(final EnumerationType type) {
    return createLoader(type.getDictionaryService());
  }

  public static DataProvider createLoader(final DictionaryService service) {
    return new EnumerationDataSource(service);
  }
}
