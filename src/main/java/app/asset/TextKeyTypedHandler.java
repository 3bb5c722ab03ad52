/*
 * Checks each typed character by building the text as it would read after insertion, and consumes
 * the event when the filter rejects it, so the character is never entered.
 */
package app.asset;

import javafx.event.EventHandler;
import javafx.scene.control.TextField;
import javafx.scene.input.KeyEvent;

class TextKeyTypedHandler implements EventHandler<KeyEvent> {

	final TextField textField;
	final DecimalFilter filter;
	final TextFieldFactory factory;

	TextKeyTypedHandler(final TextFieldFactory factory, final TextField textField, final DecimalFilter filter) {
		this.factory = factory;
		this.textField = textField;
		this.filter = filter;
	}

	@Override
	public void handle(final KeyEvent e) {

		String letter = e.getCharacter();

		if (Strings.isEmpty(letter)) {
			return;
		}

		final char ch = letter.charAt(0);

		String text = textField.getText();
		int caret = textField.getCaretPosition();
		// Inserts at the caret: text "12" with the caret at 1 and '5' typed gives "152".
		text = text.substring(0, caret) + ch + text.substring(caret);

		if (!filter.accepts(text, ch)) {
			e.consume();
		}
	}
}
