package app.asset;

import javafx.beans.property.IntegerProperty;
import javafx.scene.control.TextField;
import javafx.scene.layout.Region;

/**
 * A text field for integers; typed text is clamped to min and max, and blank or unparsable text
 * gives a null value.
 */
public class IntegerField extends Region
	{
	int min;
	int max;

	NullableIntProperty value;
	TextField textField;

	/**
	 * An integer span with blank initial value shown
	 */
	public IntegerField( int min, int max )
		{
		this( min, max, null );
		}

	public IntegerField( int min, int max, Integer currentValue )
		{
		this.min = min;
		this.max = max;

		value = new NullableIntProperty();
		if ( currentValue != null )
			value.setValue( currentValue );

		textField = new TextField( currentValue != null ? currentValue.toString() : "" );
		textField.prefWidthProperty().bind( widthProperty() );
		textField.prefHeightProperty().bind( heightProperty() );

		getChildren().add( textField );

		/**
		 * Filter out the non-numeric characters in flight
		 */
		textField.setOnKeyTyped( new DigitKeyFilter( this ) );
		textField.textProperty().addListener( new IntegerTextListener( this ) );
		}

	/**
	 * User is considering all of the fixings
	 *
	 * @return full selection
	 */
	boolean hasFullSelection( )
		{
		// An empty field counts as fully selected, since 0 equals 0.
		if ( textField.getSelection().getLength() == textField.getLength() )
			return true;
		return false;
		}

	/**
	 * Whether any text has been entered
	 *
	 * @return valid input
	 */
	public boolean isValid( )
		{
		// Only checks that the text is not empty; a lone "-" counts as valid while the value stays
		// null.
		return Strings.isNotEmpty( textField.getText() );
		}

	/**
	 * The current value of the field, or null if there is none
	 * 
	 * @return
	 */
	public Integer getValue( )
		{
		Number v_ = value.getValue();
		if ( v_ == null )
			return null;
		return v_.intValue();
		}

	/**
	 * Set the value and the shown text
	 * 
	 * @param u
	 */
	public void setValue( Integer u )
		{
		value.setValue( u );
		// u must not be null here; a null value is cleared by emptying the text.
		textField.setText( u.toString() );
		}

	public IntegerProperty valueProperty( )
		{
		return value;
		}
	}
