package app.asset;

import java.util.Locale;
import java.util.TimeZone;

/**
 * The locale and time zone that dates are shown and read in.
 */
public class TimeZones {

	/**
	 * The locale of the server's date form (dd-MMM-yyyy with English month abbreviations); the
	 * same locale the session falls back to when the server names none.
	 */
	private static final Locale LOCALE = Locale.US;

	public static Locale getLocale() {
		// The locale is fixed rather than the desktop's, so the server's date text reads the same
		// on every machine.
		return LOCALE;
	}

	/**
	 * The zone of this desktop, read on each call, so a later TimeZone.setDefault is followed.
	 */
	public static TimeZone getTimeZone() {
		return TimeZone.getDefault();
	}
}
