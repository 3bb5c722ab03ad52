package arc.gui.jfx.widget.input;

import app.asset.CaretModeHandler;
import app.asset.ModeChangeListener;
import app.asset.TimeConverter;
import app.asset.TimeInputFilter;
import app.asset.TimeValueFactory;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.scene.control.Spinner;
import javafx.scene.control.SpinnerValueFactory;
import javafx.scene.control.TextFormatter;
import javafx.scene.control.TextField;
import javafx.scene.input.InputEvent;

/**
 * Allows input of localtime values, hours and minutes with allowance for
 * optional seconds.
 * 
 */
public class TimePicker extends Spinner {

	final static DateTimeFormatter shortFormat = DateTimeFormatter
			.ofPattern("HH:mm");

	final static DateTimeFormatter longFormat = DateTimeFormatter
			.ofPattern("HH:mm:ss");

	public final ObjectProperty<TimePicker.Mode> mode = new SimpleObjectProperty<>(
			TimePicker.Mode.HOURS);

	public boolean withSeconds;

	private SpinnerValueFactory timeValueFactory;

	public TimePicker() {
		this(LocalTime.now(), true);
	}

	public TimePicker(LocalTime time, boolean withSeconds) {
		this.withSeconds = withSeconds;
		// The wider preferred width leaves room for the extra ":ss" part.
		setPrefWidth(this.withSeconds ? 100 : 80);
		setEditable(true);
		TimeConverter converter = new TimeConverter(this);
		// Every part can hold zero to two digits, so half-typed times like "1:" pass the input
		// filter while editing. The colons are still required.
		String pattern = withSeconds ? "[0-9]{0,2}:[0-9]{0,2}:[0-9]{0,2}"
				: "[0-9]{0,2}:[0-9]{0,2}";
		TextFormatter formatter = new TextFormatter(converter, time,
				new TimeInputFilter(this, pattern));
		// The value factory and the text formatter share one converter, so spinning and typing
		// parse and format times the same way.
		timeValueFactory = new TimeValueFactory(this, converter, time);
		setValueFactory(timeValueFactory);
		getEditor().setTextFormatter(formatter);
		getEditor().addEventHandler(InputEvent.ANY, new CaretModeHandler(this));
		mode.addListener(new ModeChangeListener(this));
	}

	/**
	 * The editor text is set first, then the value factory. A null time clears the text.
	 */
	public void setTime(LocalTime time) {
		getEditor().setText(formatTime(time));
		timeValueFactory.setValue(time);
	}

	public void reset() {
		setTime(null);
	}

	/**
	 * Null gives an empty string. Otherwise the time is formatted as HH:mm:ss with seconds or
	 * HH:mm without, for example 09:05:30 or 09:05.
	 */
	public String formatTime(LocalTime time) {
		if (time == null)
			return "";
		return withSeconds ? longFormat.format(time) : shortFormat.format(time);
	}

	/**
	 * The part of the time that the spinner's arrows change: hours, minutes or seconds.
	 */
	public enum Mode {
		HOURS,
		MINUTES,
		SECONDS;

		/**
		 * The time moved forward by the given number of this mode's units; a missing time counts
		 * as midnight.
		 */
		public LocalTime add(LocalTime time, int steps) {
			LocalTime t = time == null ? LocalTime.MIDNIGHT : time;
			switch (this) {
			case HOURS:
				return t.plusHours(steps);
			case MINUTES:
				return t.plusMinutes(steps);
			default:
				return t.plusSeconds(steps);
			}
		}

		public LocalTime subtract(LocalTime time, int steps) {
			return add(time, -steps);
		}

		/**
		 * Selects this mode's part of the picker's text (the part between the colons), so the user
		 * sees which part the arrows change. Without seconds, SECONDS selects the minutes.
		 */
		public void applyTo(TimePicker picker, boolean withSeconds) {
			TextField editor = picker.getEditor();
			String text = editor.getText();
			if (text == null) {
				return;
			}
			int colon1 = text.indexOf(':');
			int colon2 = colon1 < 0 ? -1 : text.indexOf(':', colon1 + 1);
			int start;
			int end;
			if (this == HOURS || colon1 < 0) {
				start = 0;
				end = colon1 < 0 ? text.length() : colon1;
			} else if (this == SECONDS && withSeconds && colon2 >= 0) {
				start = colon2 + 1;
				end = text.length();
			} else {
				start = colon1 + 1;
				end = colon2 < 0 ? text.length() : colon2;
			}
			editor.selectRange(start, end);
		}
	}
}
