/*
 * Key-typed filter for IntegerField that consumes each typed character except digits and an
 * allowed minus sign.
 */
package app.asset;

import javafx.event.EventHandler;
import javafx.scene.input.KeyEvent;

class DigitKeyFilter implements EventHandler<KeyEvent>
	{
	final IntegerField field;

	DigitKeyFilter( IntegerField field )
		{
		super();
		this.field = field;
		}

	@Override
	public void handle( KeyEvent ev )
		{
		if ( ev.getCharacter().equals( "-" ) )
			{
			// Minus is refused when min is non-negative. It passes when all text is selected,
			// which includes empty text (0 == 0). Otherwise it passes only at caret 0 with no
			// minus present.
			if ( field.min >= 0 )
				ev.consume();
			else if ( field.hasFullSelection() )
				; // Pretend that nothing happened
			else if ( field.textField.getText().contains( "-" )
					|| field.textField.getCaretPosition() != 0 )
				ev.consume();
			}
		else if ( "0123456789".contains( ev.getCharacter() ) )
			; // digits pass through
		else
			ev.consume();
		}
	}
