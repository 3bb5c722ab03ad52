package app.asset;

import javafx.beans.property.IntegerProperty;
import javafx.beans.property.StringProperty;
import javafx.event.EventHandler;
import javafx.geometry.Pos;
import javafx.scene.control.Spinner;
import javafx.scene.control.TextInputControl;
import javafx.scene.layout.Region;

/**
 * A JavaFX control that holds an integer within a range given at creation
 * time, edited through a spinner
 */
public class IntegerSpinner extends Region
	{
	int min;
	int max;

	NullableIntProperty value;

	private Spinner spinner;
	private KeyHandlerChain handlerChain;

	/**
	 * Same as the min, max, value constructor with the arguments in a different order.
	 */
	public IntegerSpinner(Integer initial, int min, int max)
		{
		this( min, max, initial );
		}

	String getEditorText( )
		{
		return spinner.getEditor().getText();
		}

	void setEditorText( String message )
		{
		spinner.getEditor().setText( message );
		}

	private StringProperty editorTextProperty( )
		{
		return spinner.getEditor().textProperty();
		}

	int getEditorCaretPosition( )
		{
		return spinner.getEditor().getCaretPosition();
		}

	/**
	 * Step the value by the given amount, rolling over within the range. A
	 * missing value counts as the minimum
	 * 
	 * @param u
	 *            step amount
	 */
	void step( int u )
		{
		// With no value, stepping starts from min.
		Integer ev = getValue();
		if ( ev == null )
			ev = min;
		int sied;
		// This guards against overflow when stepping up from the largest int; for example, with
		// min 0 and u 3 the result is 2.
		if ( ev ==  Integer.MAX_VALUE && u > 0 )
			// avoid overflow: continue from the start of the range
			sied = min + (u - 1);
		else
			{
			sied = ev + u;
			// Going past either end wraps around to the other end: min 1, max 10, value 10, step
			// +1 gives 1.
			if ( sied < min )
				sied = max;
			else if ( sied > max )
				sied = min;
			}
		setValue( sied );
		}

	/**
	 * An integer span; the initial value may be null
	 */
	public IntegerSpinner(int min, int max, Integer currentValue)
		{
		this.min = min;
		this.max = max;

		value = new NullableIntProperty();
		spinner = new Spinner();
		getChildren().add( spinner );

		if ( currentValue != null )
			value.setValue( currentValue );

		spinner.setEditable( true );
		/**
		 * Right align the numbers
		 */
		spinner.getEditor().setAlignment( Pos.CENTER_RIGHT );

		/**
		 * Value factory driving the spin buttons
		 */
		spinner.setValueFactory( new IntegerValueFactory( this ) );

		spinner.getEditor().setOnKeyTyped( new SpinnerKeyFilter2( this ) );
		// Edits typed in the editor reach the value through this listener.
		editorTextProperty().addListener( new IntFieldListener( this ) );
		}

	/**
	 * User is considering all of the fixings
	 *
	 * @return full selection
	 */
	boolean hasFullSelection( )
		{
		TextInputControl textField = spinner.getEditor();
		// An empty editor counts as fully selected.
		if ( textField.getSelection().getLength() == textField.getLength() )
			return true;
		return false;
		}

	/**
	 ** Hook for text edits; does nothing here
	 **
	 * @param text
	 *            the edited text
	 */
	protected void onTextEdited( String text )
		{
		}

	/**
	 ** Select all of the editor text
	 */
	public void selectAll( )
		{
		spinner.getEditor().selectAll();
		}

	/**
	 * The current value of the spinner, or null if there is none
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
	 * Set the value and the editor text
	 * 
	 * @param u
	 */
	public void setValue( Integer u )
		{
		value.setValue( u );
		// A null value empties the editor text.
		setEditorText( (u == null) ? null : u.toString() );
		}

	/**
	 ** Set the editor text
	 **
	 * @param currentValue
	 *            text to show in the spinner
	 */
	public void setTextValue( String currentValue )
		{
		setEditorText( currentValue );
		}

	public IntegerProperty valueProperty( )
		{
		return value;
		}

	/**
	 ** Enable or disable the control
	 */
	public void setEnabled( boolean isEnabled )
		{
		// The control is disabled when isEnabled is false.
		super.setDisabled( !isEnabled );
		}

	/**
	 ** Set a listener to pick up value changes
	 **
	 * @param listener
	 */
	public void setOnValueChanged( EventHandler listener )
		{
		// Adds the listener to the spinner's handler chain.
		handlerChain = KeyHandlerChain.attach( handlerChain, spinner,
				listener );
		}
	}
