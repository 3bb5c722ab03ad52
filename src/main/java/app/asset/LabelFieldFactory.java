package app.asset;

import arc.gui.form.Form;
import arc.gui.jfx.form.item.TextTypeFormItem;

import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.layout.Region;

/**
 * Used to display a field as a read-only label
 */
public class LabelFieldFactory implements WidgetFactory {

	@Override
	public Region create(Form parent, FormField formItem, FocusHandler focusHandler, EnterKeySubmitHandler submitHandler) {
		return LabelFieldFactory.createLabeledRegion(parent, formItem, formItem.getStringValue(), focusHandler, submitHandler);
	}

	/**
	 * Returns a label which is kept in sync with any changes for this field.
	 *
	 * @param field the form item to use to build the label text
	 * @return a label for text data
	 */
	public static Region createLabeledRegion(final Form parent, final FormField field, final String value, final FocusHandler focusHandler, final EnterKeySubmitHandler submitHandler) {

		final FieldDescriptor descriptor = field.getDescriptor();
		final DataType source = descriptor.getType();
		if (source instanceof TextDataType) {
			return TextTypeFormItem.createField(field, 60);
		}

		Region control = null;
		String value2 = (value == null) ? field.getStringValue() : value;

		if (source instanceof ConstantType2) {
			final ConstantType2 c = (ConstantType2) descriptor.getType();

			// A constant type's own label takes precedence over the field value.
			if (c.getValue() != null) {
				control = new Label(c.getValue());
			}
			else if (value2 != null) {
				control = new Label(value2);
			}
		}
		else if (source instanceof UrlType) {
			final UrlType dataType = (UrlType) descriptor.getType();

			if (value2 != null) {
				final Object obj = dataType.render(value2);
				if (obj instanceof Node) {
					// Only a node returned by loadNode is used, and it is cast to Region.
					control = (Region) obj;
				}
			}
		}
		else {
			if (value2 != null) {
				control = new Label(value2);
			}
		}


		if (control == null) {
			// When nothing else can be shown, a placeholder label is used so that the region is
			// never null.
			control = new Label("\u00A0");
		}

		field.addItemListener(new LabelTextUpdater(control));

		FormBorders.addDottedBorder(control);

		return control;
	}
}
