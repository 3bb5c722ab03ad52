package app.asset;

import arc.gui.dialog.DialogProperties;
import arc.gui.jfx.widget.scroll.ScrollPolicy;

import javafx.event.ActionEvent;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Alert;
import javafx.scene.control.Alert.AlertType;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonBar.ButtonData;
import javafx.scene.control.ButtonType;
import javafx.scene.control.Dialog;
import javafx.scene.layout.HBox;
import javafx.scene.text.Text;
import javafx.stage.Modality;
import javafx.stage.Window;

/**
 * Creates and manages dialog boxes
 */
public class DialogWindow implements DialogHandle
	{
	private String title;
	
	Button okButton;
	Button cancelButton;

	private DialogCallback callback;
	
	Dialog dialog;
	private boolean cancelConfirmation;

	/**
	 * A dialog window of a fixed size with optional OK and cancel buttons.
	 * The dialog is not shown yet
	 * 
	 * @param owner
	 *            parent window: possibly null
	 * @param title
	 *            dialog title
	 * @param ok
	 *            OK button text, null for no OK button
	 * @param cancel
	 *            cancel button text, null for no cancel button
	 * @param content
	 *            shown as the dialog graphic
	 * @param width
	 * @param height
	 * @param modal
	 * @param scrollPolicy
	 * @param callback
	 *            callback, may be null
	 */
	public DialogWindow( Window owner, String title, String ok, String cancel,
			Node content, int width, int height, boolean modal,
			ScrollPolicy scrollPolicy, DialogCallback callback )
		{
		this.title = title;
		this.callback = callback;
		cancelConfirmation = false;

		dialog = new Dialog();

		NodeStyles.setBackground( dialog.getDialogPane(),
				ColorPalette.BACKGROUND );
		dialog.setResizable( true );
		// Min, max and preferred size are all set to the same values, so the pane keeps a fixed
		// size even though the dialog is marked resizable.
		dialog.getDialogPane().setMinSize( width, height );
		dialog.getDialogPane().setMaxSize( width, height );
		dialog.getDialogPane().setPrefSize( width, height );

		// Buttons are added before the owner and modality are set, so the OK button exists
		// (disabled) before any validation listener can enable it.
		addButtons( ok, cancel );

		if ( owner != null )
			dialog.initOwner( owner );
		// A modal dialog with no owner has no window to block, so it falls back to blocking the
		// whole application.
		if ( modal )
			if ( owner == null )
				dialog.initModality( Modality.APPLICATION_MODAL );
			else
				dialog.initModality( Modality.WINDOW_MODAL );
		else
			dialog.initModality( Modality.NONE );

		if ( Strings.isNotBlank( title ) )
			dialog.titleProperty().set( title );

		dialog.setGraphic( content );
		}

	private void addButtons( String ok, String cancel )
		{
		if ( ok != null )
			{
			ButtonType okButtonType = new ButtonType( ok, ButtonData.APPLY );
			dialog.getDialogPane().getButtonTypes().add( okButtonType );

			okButton = (Button) dialog.getDialogPane()
					.lookupButton( okButtonType );
			// OK starts disabled; only markValid enables it, once the content or form reports
			// valid.
			okButton.setDisable( true );

			// The handler consumes the action, so pressing OK does not close the dialog by itself;
			// closing goes through close() and the callback.
			okButton.addEventHandler( ActionEvent.ACTION,
					new OkHandler( this, ok, cancel ) );
			}

		if ( cancel != null )
			{
			ButtonType cancelButtonType = new ButtonType( cancel,
					ButtonData.CANCEL_CLOSE );
			dialog.getDialogPane().getButtonTypes().add( cancelButtonType );

			cancelButton = (Button) dialog.getDialogPane()
					.lookupButton( cancelButtonType );
			// Cancel is routed through confirmCancel so the user can be asked before the dialog
			// closes.
			cancelButton.addEventHandler( ActionEvent.ACTION,
					new CancelHandler( this, ok, cancel ) );
			}
		}

	/**
	 * All done; allow it to be discarded and disposed of
	 * 
	 * The actual closing might be done on another thread, in which case we put
	 * off closing until we get a positive acknowledgement
	 *
	 */
	@Override
	public void close( )
		{
		// A dialog built with a null OK text has no okButton
		// here.
		if ( okButton != null )
			okButton.setDisable( true );
		if ( cancelButton != null )
			cancelButton.setDisable( true );

		// With no callback the dialog closes at once; otherwise CloseListener closes it, or
		// re-enables the buttons, when the result arrives.
		if ( callback == null )
			dialog.close();
		else
			callback.attach( new CloseListener( this ) );
		}

	/**
	 * User pressed cancel. We may want to check with them before discarding any
	 * of their work
	 */
	void confirmCancel( )
		{
		if ( cancelConfirmation )
			{
			// The dialog is hidden while the confirmation is up, and shown again only if the user
			// answers "No".
			dialog.hide();
			Alert alert = new Alert( AlertType.CONFIRMATION );
			alert.setTitle( "Cancel?" );
			alert.setHeaderText( "Do you wish to cancel:" + title );

			ButtonType okButton = new ButtonType( "Yes, cancel",
					ButtonData.APPLY );
			ButtonType cancelButton = new ButtonType( "No",
					ButtonData.CANCEL_CLOSE );
			alert.getButtonTypes().setAll( okButton, cancelButton );

			Button button_ = (Button) alert.getDialogPane()
					.lookupButton( okButton );
			// This is added as a filter, so it runs before the alert's own handling, and
			// closeDialog also runs again in the else branch below.
			button_.addEventFilter( ActionEvent.ACTION,
					new DestroyHandler( this ) );

			// get() assumes showAndWait returned a button; closing the alert any other way returns
			// the cancel type from CANCEL_CLOSE.
			if ( alert.showAndWait().get() == cancelButton )
				dialog.show();
			else
				closeDialog();
			}
		else
			closeDialog();
		}

	/**
	 * Tells the callback the result was negative before closing, so a cancel always reports false.
	 */
	public void closeDialog( )
		{
		if ( callback != null )
			callback.detach();
		dialog.close();
		}

	/**
	 * Whether the user is asked to confirm before cancelling
	 */
	@Override
	public void setCancelConfirmation( boolean cancelConfirmation )
		{
		this.cancelConfirmation = cancelConfirmation;
		}

	/**
	 ** Construct and wrap simple text
	 */
	private static Node textNode( String message )
		{
		return new Text( message );
		}

	public static DialogWindow showMessage( String title, String message,
			int width, int height )
		{
		// Information dialog with a single Dismiss button and no callback.
		return buildDialog( Icons.INFORMATION, title, "Dismiss", null,
				textNode( message ), width, height, null );
		}

	/**
	 * Display a prompt with two options and an arbitrary message
	 * 
	 * @param message
	 *            message
	 * @param callback
	 *            the dialog button option selected
	 */
	public static DialogWindow showMessage( String title, String message,
			ResultCallback2 callback )
		{
		return showNode( title, textNode( message ), callback );
		}

	public static DialogWindow showNode( String title, Node panel,
			ResultCallback2 callback )
		{
		// Uses a default size of 320 by 200 with Confirm and Cancel buttons.
		return buildDialog( Icons.QUESTION, title, "Confirm", "Cancel", panel,
				320, 200, callback );
		}

	public static DialogWindow showNodeSized( String title, Node panel,
			ResultCallback2 callback, int width, int height )
		{
		return buildDialog( Icons.QUESTION, title, "Confirm", "Cancel", panel,
				width, height, callback );
		}

	public static DialogWindow showWithIcon( ImageSource icon, String title,
			String message, ResultCallback2 callback )
		{
		return buildDialog( icon, title, "Confirm", "Cancel", textNode(
				message ), 320, 200, callback );
		}

	/**
	 ** Convenience method for an often occurring dialog type: a message with a
	 ** dismiss button
	 **
	 * @param message
	 *            the message text
	 */
	public static DialogWindow showText( String title, String message )
		{
		return showNodeDefault( title, textNode( message ), null );
		}

	public static DialogWindow showNodeDefault( String title, Node panel,
			ResultCallback2 callback )
		{
		return DialogWindow
				.showPanel( title, panel, 320, 200, callback );
		}
	
	public static DialogWindow showPanel( String title, Node panel,
			int width, int height, ResultCallback2 callback )
		{
		// Warning icon with a Dismiss button only; there is no cancel.
		return buildDialog( Icons.WARNING, title, "Dismiss", null, panel,
				width, height, callback );
		}

	/**
	 * Puts the icon to the left of the panel and builds a modal dialog with no owner, no form
	 * source and no async step.
	 */
	private static DialogWindow buildDialog( ImageSource icon, String title,
			String ok, String cancel, Node panel, int width, int height,
			ResultCallback2 callback )
		{
		HBox hbox = new HBox(); 
		LayoutHelpers.isHorizontalGrow( hbox );
		hbox.setSpacing( 10 );
		hbox.setAlignment( Pos.TOP_CENTER );

		FitPane ri = new FitPane( Icons.copyOf( icon ) );
		hbox.getChildren().add( ri );
		hbox.getChildren().add( panel );

		LayoutUtils.wrapMargin( hbox, 5.0 );
		// resizable is true with no form source, so OK starts enabled unless the panel reports its
		// own validity.
		return create( null, icon, title, ok, cancel, true, true, hbox, null,
				width, height, null, null, callback );
		}

	/**
	 ** Render the contents of the dialog properties as a panel
	 **
	 * @param properties
	 *            actual dialog props
	 * @return content
	 */
	public static Node contentOf( DialogProperties properties )
		{
		Node result;

		// With no icon the panel is returned without a wrapper or margin.
		if ( properties.getIcon() == null )
			{
			ImageSource rg = null;
			Node panel = properties.getContent();
			result = panel;
			}
		else
			{
			// The icon is copied so the dialog does not share the node-backed image with the
			// properties.
			ImageSource icon = properties.getIcon().copy();
			HBox hbox = new HBox();
			hbox.setSpacing( 10 );
			hbox.setAlignment( Pos.TOP_CENTER );

			Node panel = properties.getContent();
			// The wrapper box only grows in a direction when the panel itself grows in that
			// direction.
			if ( LayoutHelpers.isHorizontalGrow( panel ) )
				LayoutHelpers.isHorizontalGrow( hbox );
			if ( LayoutHelpers.isVerticalGrow( panel ) )
				LayoutHelpers.isVerticalGrow( hbox );

			hbox.getChildren().add( Icons.createNode( icon ) );
			hbox.getChildren().add( panel );

			LayoutUtils.wrapMargin( hbox, 4 );
			result = hbox;
			}

		return result;
		}
	
	/**
	 ** The icon of the dialog properties, if any
	 */
	public static ImageSource iconOf( DialogProperties properties )
		{
		ImageSource result;

		if ( properties.getIcon() == null )
			result = null;
		else
			{
			ImageSource icon = properties.getIcon().copy();
			result = icon;
			}

		return result;
		}

	/**
	 ** Pop up a dialog based on the dialog properties
	 **
	 * @param dp
	 *            dialog properties
	 */
	public static DialogWindow show( DialogProperties dp )
		{
		return show( dp, null );
		}

	/**
	 ** Pop up a dialog based on the dialog properties. Any results will be
	 ** delivered via the callback
	 **
	 * @param dp
	 *            dialog properties
	 * @param callback
	 *            told whether the user pressed OK
	 */
	public static DialogWindow show( DialogProperties dp,
			ResultCallback2 callback )
		{
		Node panel = contentOf( dp );
		ImageSource icon = iconOf( dp );
		return create( dp.getOwner(), icon, dp.getTitle(),
				dp.getDismissText(), dp.getCancelText(), dp.isClosable(),
				dp.isResizable(), panel, dp.getContentFactory(), dp.getWidth(),
				dp.getHeight(), dp.getScrollPolicy(), dp.getListener(),
				callback );
		}

	/**
	 ** Generic constructor to bring all of the various layers together
	 **
	 * @param owner
	 *            parent window, may be null
	 * @param icon
	 * @param title
	 * @param ok
	 *            dismiss button text
	 * @param cancel
	 *            maybe null if no cancel button
	 * @param modal
	 * @param resizable
	 *            whether the OK button starts enabled when there is no
	 *            validation source
	 * @param panel
	 *            dialog content
	 * @param contentSource
	 *            may be null for no validation listener
	 * @param width
	 * @param height
	 * @param scrollPolicy
	 * @param asyncFunction
	 *            may be null
	 * @param function
	 *            may be null
	 * 
	 * @return the created dialog, shown on the UI thread
	 */
	public static DialogWindow create( Window owner, ImageSource icon,
			String title, String ok, String cancel, boolean modal,
			boolean resizable, Node panel, FormNodeBase contentSource,
			int width, int height, ScrollPolicy scrollPolicy,
			Callback3 asyncFunction, ResultCallback2 function )
		{
		DialogWindow stage = new DialogWindow( owner, title, ok, cancel,
				panel, width, height, modal, scrollPolicy, new DialogCallbackAdapter(
						function, asyncFunction, title ) );

		// Validity comes from one of three sources, in this order: the explicit form, a panel that
		// validates itself, or the resizable flag.
		if ( contentSource == null )
			{
			if ( panel != null
					&& (panel instanceof ValidatedPanelListener) )
				{
				ValidatedPanelListener ppl = (ValidatedPanelListener) panel;
				ppl.addValidationListener( new ContentListener( ppl, stage ) );
				}
			else if ( resizable )
				stage.markValid();
			else
				stage.markInvalid();
			}
		else
			{
			// The current validity is applied first, because the listener only fires on later
			// changes.
			if ( contentSource.checkValidity().isValid() )
				stage.markValid();
			else
				stage.markInvalid();
			contentSource.addValidationListener( new FormValidityListener(
					contentSource, stage ) );
			}

		// The dialog is shown later on the UI thread, so it is not yet visible when this method
		// returns.
		stage.display();
		return stage;
		}

	/**
	 ** Update the callback triggered on a close request. This will replace any
	 ** pre-existing listeners
	 **
	 * @param listener
	 * 
	 */
	@Override
	public void setCloseListener( final DialogConsumer listener )
		{
		// Setting the handler on the dialog replaces any earlier close-request handler.
		dialog.setOnCloseRequest( new CloseRequestHandler( this, listener ) );
		}

	/**
	 ** Valid form, allow the validation listener to pass the word on here
	 */
	@Override
	public void markValid( )
		{
		if ( okButton != null )
			okButton.setDisable( false );
		}

	/**
	 ** Invalid form, allow the interceptor to pass the word along here
	 */
	@Override
	public void markInvalid( )
		{
		if ( okButton != null )
			okButton.setDisable( true );
		}

	/**
	 * Hide the dialog
	 */
	@Override
	public void hide( )
		{
		dialog.hide();
		}

	/**
	 * Show the dialog on the UI thread
	 */
	@Override
	public void display( )
		{
		UiThread.runLater( new ShowRunnable( this ) );
		}

	@Override
	public void dispose( )
		{
		// This only closes the dialog and does not notify the callback, unlike closeDialog.
		if ( dialog != null )
			{
			dialog.close();
			}
		}

	}
