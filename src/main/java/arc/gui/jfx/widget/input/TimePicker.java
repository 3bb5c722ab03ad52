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

	public final ObjectProperty mode = new SimpleObjectProperty(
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
}
