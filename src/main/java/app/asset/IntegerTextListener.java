/*
 * Keeps an IntegerField's value property in step with its text and clamps parsed numbers into
 * min..max.
 */
package app.asset;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

class IntegerTextListener implements ChangeListener<String>
	{
	final IntegerField field;

	IntegerTextListener( IntegerField field )
		{
		super();
		this.field = field;
		}

	@Override
	public void changed( ObservableValue<? extends String> element,
			String oldValue, String newValue )
		{
		// Empty text clears the value to null rather than zero.
		if ( Strings.isEmpty( newValue ) )
			{
			field.value.setValue( null );
			return;
			}

		try
			{
			int typed = IntegerType2.parseInteger( newValue );
			if ( typed < field.min )
				{
				typed = field.min;
				// Rewriting the text fires this listener again, and that pass sees an in-range
				// number. With max 99, typing 150 leaves "99" and value 99.
				field.textField.setText( String.valueOf( typed ) );
				}
			else if ( typed > field.max )
				{
				typed = field.max;
				field.textField.setText( String.valueOf( typed ) );
				}
			field.value.set( typed );
			}
		catch ( Throwable ex )
			{
			// On a parse failure the value becomes null while the typed text stays.
			field.value.setValue( null );
			}
		}
	}
