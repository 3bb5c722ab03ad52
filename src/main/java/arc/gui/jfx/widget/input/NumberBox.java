/*
 * A TextField for whole numbers that filters input in two layers: a key-typed handler built from a
 * NumberFilter, either chosen by Format or passed directly, and overrides of replaceText and
 * replaceSelection that accept only digits or empty text. Values go in and out as long, with
 * Long.MIN_VALUE and Long.MAX_VALUE shown as "-Infinity" and "Infinity". notifyListener hands a
 * NumberBoxUpdater to UiThread only when a listener is set.
 */
package arc.gui.jfx.widget.input;

import app.asset.Changeable;
import app.asset.InputFilter;
import app.asset.NumberBoxKeyFilter;
import app.asset.ValueChangeListener2;
import app.asset.NumberBoxUpdater;
import app.asset.NumberFilter;
import app.asset.Strings;
import app.asset.UiThread;

import javafx.geometry.Pos;
import javafx.scene.control.TextField;

public class NumberBox extends TextField implements Changeable {

	public int maxDigits;

	public ValueChangeListener2 valueListener;

	public NumberBox(NumberBox.Format format) {
		this(format.filter());
	}

	public NumberBox(NumberFilter filter) {
		super();
		setTypedHandler(filter);
		setAlignment(Pos.CENTER_RIGHT);
	}

	protected void setTypedHandler(InputFilter filter) {
		// With a null filter no key handler is installed, and only the replace checks apply.
		if (filter == null)
			return;
		// Typed keys are checked against the format's filter, and replaceText and replaceSelection
		// also limit every edit to a run of digits or an empty string.
		setOnKeyTyped(new NumberBoxKeyFilter(this, filter));
	}

	public void notifyListener() {
		if (valueListener == null)
			return;
		UiThread.execute(new NumberBoxUpdater(this));
	}

	@Override
	public void replaceText(int start, int end, String text) {
		if (isAllowed(text))
			super.replaceText(start, end, text);
	}

	@Override
	public void replaceSelection(String text) {
		if (isAllowed(text))
			super.replaceSelection(text);
	}

	private boolean isAllowed(String text) {
		// Only the empty string or a run of digits passes, so pasting "12" is accepted and typing
		// "-" is rejected. A null text would throw here.
		return "".equals(text) || text.matches("[0-9]+");
	}

	public void setEnabled(boolean value) {
		setDisable(!value);
	}

	public String getValueText() {
		return getText();
	}

	/**
	 * setText writes the text property directly and skips the replaceText check, so a negative
	 * value or an infinity word can still be shown.
	 */
	public void setValue(long value) {
		if (value == Long.MIN_VALUE)
			setText("-Infinity");
		else if (value == Long.MAX_VALUE)
			setText("Infinity");
		else
			setText(String.valueOf(value));
	}

	public void setRawText(String value) {
		setText(value);
	}

	public void setValueListener(ValueChangeListener2 listener) {
		this.valueListener = listener;
	}

	@SuppressWarnings("boxing")
	public Long getLongValue() {
		String text = getValueText();
		if (Strings.isBlank(text))
			return null;
		// The infinity words match in any case, so "INFINITY" gives Long.MAX_VALUE.
		if (text.equalsIgnoreCase("-infinity"))
			return Long.MIN_VALUE;
		if (text.equalsIgnoreCase("infinity"))
			return Long.MAX_VALUE;
		// A lone "-" counts as 0. Any other text parseLong rejects, such as "12a" or a number
		// beyond the long range, throws NumberFormatException.
		if (text.equals("-"))
			return 0l;
		return Long.parseLong(text);
	}

	public enum Format {

		UNSIGNED_INTEGER, SIGNED_INTEGER, UNSIGNED_REAL, SIGNED_REAL;

		/**
		 * The integer formats cap fraction digits at 0, and the real formats keep NumberFilter's
		 * default; the constructor flag selects signed input.
		 */
		public NumberFilter filter() {
			switch (this) {

			case UNSIGNED_INTEGER: {
				NumberFilter filter = new NumberFilter(false);
				filter.setMaxFractionDigits(0);
				return filter;
			}

			case SIGNED_INTEGER: {
				NumberFilter filter = new NumberFilter(true);
				filter.setMaxFractionDigits(0);
				return filter;
			}

			case UNSIGNED_REAL: {
				return new NumberFilter(false);
			}

			case SIGNED_REAL: {
				return new NumberFilter(true);
			}

			default: {
				return new NumberFilter(true);
			}
			}
		}
	}
}
