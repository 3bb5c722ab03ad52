/*
 * Builds the JavaFX control for a text-typed form field. create picks a growing TextArea when the
 * field's AUTO_RESIZE option asks for one, or, if there is no such option, when the shared
 * presentation does; otherwise it picks a fixed, wrapping TextArea. Both kinds end in bindControl,
 * which wires focus, editability, visibility, initial text, length checks and form refresh, then
 * registers the area with the form. createField returns a read-only TextField with no form
 * binding.
 */
package arc.gui.jfx.form.item;

import app.asset.BooleanChangeListener;
import app.asset.EnterKeySubmitHandler;
import app.asset.FactorScaler;
import app.asset.FieldOptions;
import app.asset.FocusHandler;
import app.asset.FormBorders;
import app.asset.FormField;
import app.asset.FormRefreshListener;
import app.asset.LayoutHelpers;
import app.asset.Log;
import app.asset.Scaler;
import app.asset.TextDataType;
import app.asset.TextInputPropertyBinding;
import app.asset.TextLengthLimiter;
import app.asset.TextMinLengthListener;
import app.asset.WidgetFactory;
import arc.gui.form.Form;

import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;
import javafx.scene.control.TextInputControl;
import javafx.scene.layout.Region;

/**
 * Creates and configures form item components for text values.
 */
public class TextTypeFormItem implements WidgetFactory {

	/**
	 * Static and shared by every caller; it is read only when a field has no AUTO_RESIZE option.
	 */
	private static TextTypeFormItem.Presentation presentation = TextTypeFormItem.Presentation.SCROLLING;

	@Override
	public Region create(Form form, FormField item, FocusHandler focusHandler, EnterKeySubmitHandler submitHandler) {
		// The descriptor's type must be a TextDataType or the cast throws; 60 is the default
		// height.
		TextDataType bl = (TextDataType) item.getDescriptor().getType();
		return create(form, item, focusHandler, bl.getMinLength(), bl.getMaxLength(), 60);
	}

	/**
	 * A field's own AUTO_RESIZE option wins when present, with false as its fallback, and any
	 * Throwable while reading it is logged and gives false. Otherwise the static presentation
	 * decides.
	 */
	@SuppressWarnings("unchecked")
	private static Boolean isAutoResize(FormField item) {
		FieldOptions options = item.getOptions();
		if (options != null) {
			try {
				if (options.hasOption("AUTO_RESIZE"))
					return options.getBooleanOption("AUTO_RESIZE", false);
			} catch (Throwable e) {
				Log.error(e);
				return false;
			}
		}
		switch (presentation) {

			case AUTO_RESIZE: {
				return true;
			}

			default: {
				return false;
			}

		}
	}

	@SuppressWarnings("unchecked")
	public static Region create(Form form, FormField item, FocusHandler focusHandler, int minLength, int maxLength, int defaultHeight) {
		if (isAutoResize(item))
			return createAutoResizeArea(form, item, focusHandler, minLength, maxLength, defaultHeight);
		return createTextArea(form, item, focusHandler, minLength, maxLength, defaultHeight);
	}

	private static Region createTextArea(Form form, FormField item, FocusHandler focusHandler, int minLength, int maxLength, int defaultHeight) {
		TextArea area = new TextArea();
		area.setWrapText(true);
		FieldOptions options = item.getOptions();
		// A first scaler that is not a FactorScaler sets the preferred width to apply(1.0)
		// truncated, so 320.7 gives 320; a FactorScaler leaves the width computed. With no first
		// scaler, full-width forms stretch the area and other forms use 200.
		if ((options != null) && (options.getFirst() != null)) {
			Scaler s = options.getFirst();
			if (!(s instanceof FactorScaler))
				area.setPrefWidth((int) s.apply(1.0));
		} else {
			if (form.isFullWidth())
				LayoutHelpers.setHorizontalGrow(area);
			else
				area.setPrefWidth(200);
		}
		if ((options != null) && (options.getSecond() != null)) {
			Scaler s = options.getSecond();
			// A FactorScaler height is evaluated at infinity, and maxHeight -1
			// (Region.USE_COMPUTED_SIZE) lets the area take it. Other scalers use apply(1.0), and
			// no second scaler falls back to defaultHeight.
			if (s instanceof FactorScaler) {
				area.setPrefHeight(options.getSecond().apply(Double.POSITIVE_INFINITY));
				area.setMaxHeight(-1);
			} else
				area.setPrefHeight((int) s.apply(1.0));
		} else
			area.setPrefHeight(defaultHeight);
		bindControl(area, form, item, focusHandler, minLength, maxLength, defaultHeight);

		return area;

	}

	/**
	 * Unlike createTextArea, wrapping stays off, any first scaler sets the width from
	 * apply(infinity), and the fallbacks set minimum sizes, so the area can grow past them.
	 */
	private static Region createAutoResizeArea(Form form, FormField item, FocusHandler focusHandler, int minLength, int maxLength, int defaultHeight) {
		TextArea area = new TextArea();
		FieldOptions options = item.getOptions();
		if ((options != null) && (options.getFirst() != null)) {
			area.setPrefWidth(options.getFirst().apply(Double.POSITIVE_INFINITY));
		} else {
			if (form.isFullWidth())
				LayoutHelpers.setHorizontalGrow(area);
			else
				area.setMinWidth(200);
		}
		if ((options != null) && (options.getSecond() != null))
			area.setPrefHeight(options.getSecond().apply(Double.POSITIVE_INFINITY));
		else
			area.setMinHeight(defaultHeight);
		bindControl(area, form, item, focusHandler, minLength, maxLength, defaultHeight);
		return area;
	}

	private static void bindControl(TextInputControl area, Form form, FormField item, FocusHandler focusHandler, int minLength, int maxLength, int defaultHeight) {
		FormBorders.addSolidBorder(area);
		if (focusHandler != null)
			area.focusedProperty().addListener(new BooleanChangeListener(focusHandler, item));
		// Editable follows isEnabled and visible follows isVisible.
		area.editableProperty().set(item.isEnabled());
		area.visibleProperty().set(item.isVisible());
		// The initial text is set before the length listeners are attached, so loading it does not
		// trigger them.
		if (item.getValue() != null)
			area.setText(item.getValue().toString());
		if (maxLength < Integer.MAX_VALUE)
			area.lengthProperty().addListener(new TextLengthLimiter(area, maxLength));
		area.textProperty().addListener(new TextMinLengthListener(item, minLength));
		// One listener serves both dimensions, so any resize of the area refreshes the form.
		FormRefreshListener l = new FormRefreshListener(form);
		area.heightProperty().addListener(l);
		area.widthProperty().addListener(l);
		form.configureItem(item, new TextInputPropertyBinding(area));
	}

	public static Region createField(FormField item, int defaultHeight) {
		if (isAutoResize(item))
			return buildTextField(item, defaultHeight);
		return createDefaultField(item, defaultHeight);
	}

	private static Region createDefaultField(FormField item, int defaultHeight) {
		return buildTextField(item, defaultHeight);
	}

	/**
	 * Display only: not editable, a dotted rather than solid border, width 200, and text from
	 * getStringValue when a value exists. No listeners are attached.
	 */
	private static Region buildTextField(FormField item, int defaultHeight) {
		TextField field = new TextField();
		if (item.getValue() != null)
			field.textProperty().set(item.getStringValue());
		field.editableProperty().set(false);
		field.setPrefWidth(200);
		field.setPrefHeight(defaultHeight);
		FormBorders.addDottedBorder(field);
		return field;
	}

	public enum Presentation {

		SCROLLING, AUTO_RESIZE;

	}
}
