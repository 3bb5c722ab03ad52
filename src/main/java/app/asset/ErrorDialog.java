/*
 * Builds an error alert: the header names the context, the content lists messages down the cause
 * chain, and an expandable area holds the stack trace plus a padded table of system properties.
 * show only schedules buildAndShow on the JavaFX thread through ErrorRunnable. The static showing
 * flag makes buildAndShow ignore new errors while one alert is open, and it is cleared after
 * showAndWait returns.
 */
package app.asset;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Iterator;

import javafx.application.Platform;
import javafx.scene.control.Alert;
import javafx.scene.control.Alert.AlertType;
import javafx.scene.control.DialogPane;
import javafx.scene.control.Label;
import javafx.scene.control.TextArea;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.Priority;

/**
 * Shows an error together with its stack trace and the system properties
 */
public class ErrorDialog
	{
	/**
	 * True from the start of buildAndShow until its alert is dismissed.
	 */
	private static boolean showing;

	/**
	 * Display an error dialog on the JavaFX application thread
	 *
	 * @param title
	 * @param error
	 */
	public static void show( final String title, final Throwable error )
		{
		Platform.runLater( new ErrorRunnable( title, error ) );
		}

	/**
	 * Only one error dialog is shown at a time
	 *
	 * @param title
	 * @param error
	 */
	static void buildAndShow( String title, Throwable error )
		{
		// An error that arrives while the first alert waits in showAndWait is dropped, not queued.
		if ( showing )
			return;
		showing = true;

		if ( error != null )
			error.printStackTrace();

		StringWriter sw = new StringWriter();
		if ( error != null )
			error.printStackTrace( new PrintWriter( sw ) );
		// With a null error the writer stays empty, so the text is two newlines followed by the
		// property summary.
		String stackTrace = sw.toString() + "\n\n" + propertySummary();

		// A null title falls back to the error's message, then to a placeholder.
		if ( title == null && error != null )
			title = error.getMessage();
		if ( title == null )
			title = (title == null) ? "-- unknown --" : title;

		String headerText = "Context: " + title;

		// Now gather up the message - if there is one - from the exception
		//
		String prefix = "cause: ";
		String exceptionText = "";
		// The first usable message is prefixed "cause: " and later ones start a new line with
		// "caused by: ". A blank message falls back to toString, and an entry that is still blank
		// is skipped.
		for ( ; error != null; error = error.getCause() )
			{
			String message = error.getMessage();

			message = trimMessage( message );
			if ( Strings.isBlank( message ) )
				message = error.toString();
			if ( Strings.isBlank( message ) )
				continue;

			exceptionText = exceptionText + prefix + message;
			prefix = "\ncaused by: ";
			}

		Label label = new Label( "The exception stacktrace was:" );

		TextArea textArea = new TextArea( stackTrace );
		textArea.setEditable( false );
		textArea.setWrapText( true );

		textArea.setMaxWidth( Double.MAX_VALUE );
		textArea.setMaxHeight( Double.MAX_VALUE );
		GridPane.setVgrow( textArea, Priority.ALWAYS );
		GridPane.setHgrow( textArea, Priority.ALWAYS );

		GridPane expContent = new GridPane();
		expContent.setMaxWidth( Double.MAX_VALUE );
		expContent.add( label, 0, 0 );
		expContent.add( textArea, 0, 1 );

		// Set expandable Exception into the dialog pane.
		Alert alert = new Alert( AlertType.ERROR );
		alert.setTitle( "An error has occurred" );
		alert.setHeaderText( headerText );
		alert.setContentText( exceptionText );

		DialogPane dp = alert.getDialogPane();
		dp.setExpandableContent( expContent );
		dp.setPrefWidth( 600 );
		dp.setMaxWidth( 1200 );

		dp.expandedProperty().addListener( new DetailsToggleListener( alert ) );

		// Sets the link's starting label; the listener above only fires on later toggles.
		UiThread.execute( new DetailsResetRunnable( alert ) );

		alert.showAndWait();

		showing = false;
		}

	/**
	 ** Strip the message down to size
	 */
	private static String trimMessage( String message )
		{
		if ( message == null )
			return null;
		// Up to 69 characters pass unchanged. A 100-character message becomes its first 67
		// characters plus " ...", 71 in all.
		if ( message.length() < 70 )
			return message;
		return message.substring( 0, 67 ) + " ...";
		}

	private static String propertySummary( )
		{
		SystemProperties sp = SystemProperties.instance();
		StringBuffer result = new StringBuffer();
		Iterator ki = sp.keys().iterator();
		while ( ki.hasNext() )
			{
			String prefix = "";
			String key = (String) ki.next();
			String value = sp.get( key );
			// Each key is padded to 32 columns, then its value follows on the same line.
			String line = padRight( prefix, key, 32 ) + value;
			result.append( line + "\n" );
			}
		return result.toString();
		}

	private static String padRight( String prefix, String kw, int padSize )
		{
		int prefixLength = prefix.length();

		if ( kw == null )
			kw = "";
		// At least one space is always added. "os.name" (7 characters) is padded to 32, while a
		// 40-character key gets just the one space.
		String result = prefix + kw + " ";
		while ( result.length() < prefixLength + padSize )
			result = result + " ";
		return result;
		}
	}
