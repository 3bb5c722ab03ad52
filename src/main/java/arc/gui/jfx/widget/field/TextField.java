package arc.gui.jfx.widget.field;

import app.asset.CollectionUtils;
import app.asset.KeyHandlerChain;
import app.asset.MaxLengthListener;
import app.asset.Strings;
import app.asset.TextFieldChangeListener;

import java.util.List;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.event.EventHandler;
import javafx.scene.layout.HBox;

public class TextField extends HBox {

	public javafx.scene.control.TextField textField;

	/**
	 * MIXED is the default and attaches no listener, so text is kept exactly as typed.
	 */
	private TextField.Case caseMode = TextField.Case.MIXED;

	private ChangeListener changeListener;

	private List listeners;

	private KeyHandlerChain eventHandler;

	public TextField() {
		textField = new javafx.scene.control.TextField();
		// The inner field is bound to this box's size, so sizing the wrapper sizes the control.
		textField.prefWidthProperty().bind(this.widthProperty());
		textField.prefHeightProperty().bind(this.heightProperty());
		this.getChildren().add(textField);
	}

	public void setCase(TextField.Case mode) {
		caseMode = mode;
		if (!mode.equals(TextField.Case.MIXED))
			attachListener();
	}

	/**
	 * The listener is attached at most once, however many times a case mode or change listener is
	 * added.
	 */
	private void attachListener() {
		if (changeListener == null) {
			changeListener = new TextFieldChangeListener(this);
			textField.textProperty().addListener(changeListener);
		}
	}

	/**
	 * The case rule is applied first, then listeners get the original old and new values. Because
	 * setText fires the text property again, this method can be re-entered with text that is
	 * already converted.
	 */
	public void onTextChanged(ObservableValue<? extends String> observable, String oldValue, String newValue) {
		applyCase(oldValue, newValue);
		fireChanged(observable, oldValue, newValue);
	}

	private void applyCase(String oldValue, String newValue) {
		if (caseMode == null)
			return;
		if (newValue == null)
			return;
		switch (caseMode) {

		case LOWER:
			textField.setText(newValue.toLowerCase());
			break;

		case TITLE:
			textField.setText(Strings.capitalizeWords(newValue));
			break;

		case UPPER:
			textField.setText(newValue.toUpperCase());
			break;

		default:
			break;
		}
	}

	/**
	 * Empty text is reported as null.
	 */
	public String getValue() {
		return Strings.nullIfEmpty(textField.getText());
	}

	public void setValue(String value) {
		textField.setText(value);
	}

	public void selectAllText() {
		textField.selectAll();
	}

	public void setEditableFlag(boolean value) {
		textField.setEditable(value);
	}

	/**
	 * Each call adds another listener, so calling this twice enforces both limits.
	 */
	public void setMaxLength(int maxLength) {
		textField.lengthProperty().addListener(new MaxLengthListener(this, maxLength));
	}

	/**
	 * A null handler (a form without an enter-key action) adds nothing.
	 */
	public void addKeyHandler(EventHandler handler) {
		if (handler != null) {
			eventHandler = KeyHandlerChain.attach(eventHandler, textField, handler);
		}
	}

	/**
	 * Adding a listener forces the text listener on even in MIXED mode, so changes reach it.
	 */
	public void addChangeListener(ChangeListener listener) {
		attachListener();
		listeners = CollectionUtils.appendItem(listeners, listener);
	}

	private void fireChanged(ObservableValue<? extends String> observable, String oldValue, String newValue) {
		if (listeners != null)
			for (Object o : listeners) {
				ChangeListener l = (ChangeListener) o;
				l.changed(observable, oldValue, newValue);
			}
	}

	/**
	 * MIXED leaves input unchanged. LOWER, UPPER and TITLE rewrite the text on every change.
	 */
	public enum Case {
		MIXED, LOWER, UPPER, TITLE;
	}
}
