package app.asset;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;

public class DateUtils {
	
	/**
	 * These shared formats use the JVM default locale and are not synchronized, so concurrent
	 * callers share one SimpleDateFormat instance.
	 */
	private static DateFormat dateOnlyFormat = new SimpleDateFormat("dd-MMM-yyyy");
	private static DateFormat dateTimeSecondsFormat = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss");
	private static DateFormat dateTimeFormat = new SimpleDateFormat("dd-MMM-yyyy HH:mm");
	
	/**
	 * Fallback formats tried in order when the dash format fails; only the first failure's
	 * exception is rethrown.
	 */
	private static Collection slashDateOnlyFormats = Arrays.asList(new DateFormat[]{
			new SimpleDateFormat("dd/MM/yyyy")
	});
	private static Collection slashDateTimeSecondsFormats = Arrays.asList(new DateFormat[]{
		new SimpleDateFormat("dd/MM/yyyy HH:mm:ss")
	});
	private static Collection slashDateTimeFormats = Arrays.asList(new DateFormat[]{
		new SimpleDateFormat("dd/MM/yyyy HH:mm")
	});
	
	/**
	 * Constructs a new date format for dates with no time
	 */
	public static DateFormat newDateOnlyFormat(){
		// A fresh instance per call, so it can be used from any thread and follows the configured
		// locale.
		return new SimpleDateFormat("dd-MMM-yyyy", TimeZones.getLocale());
	}
	
	/**
	 * Constructs a new date format for dates with time to the second
	 */
	public static DateFormat newDateTimeSecondsFormat(){
		return new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss", TimeZones.getLocale());
	}
	
	/**
	 * Constructs a new date format for dates with time to the minute
	 */
	public static DateFormat newDateTimeFormat(){
		return new SimpleDateFormat("dd-MMM-yyyy HH:mm", TimeZones.getLocale());
	}

	/**
	 * This method will either parse a date or a datetime using the
	 * date time seconds format. Missing time defaults to 00:00:00 and missing
	 * seconds default to :00. Throws an exception if the string does not
	 * conform.
	 * 
	 * @param dateTime
	 */
	public static Date parseDateTime(String dateTime) {
		
		String text = dateTime;
		// If the date does not contain a space then assume time 00:00:00
		int spaceIndex = text.indexOf(' ');
		// A date with no space gets midnight appended, e.g. "05-Mar-2020" becomes "05-Mar-2020
		// 00:00:00".
		if (spaceIndex == -1) {
			text += " 00:00:00";
		} else {

			// Check if any seconds are missing
			String timePart = text.substring(spaceIndex);
			// The time part still holds its leading space, so " 10:15" has length 6 and gets
			// ":00"; " 10:15:30" has length 9 and is left alone.
			if (timePart.length() < 7) {
				text += ":00";
			}
		}
		try {
			Date date = newDateTimeSecondsFormat().parse(text);
			if (date == null)
				return null;
			return date;
		} catch (Throwable e) {
			// Any parse failure is rethrown unchecked, naming the caller's original text rather
			// than the padded one.
			throw sneakyThrow(new Exception("Unparseable date: '" + dateTime + "'"));
		}
	}
	
	/**
	 * If given a null date return null.
	 * 
	 * @param date
	 */
	public static Date parseDate(String date){
		// Allow for null dates
		if ( date == null ) return null;
		try {
			// A fresh dash format is tried first; slash formats are only a fallback.
			return new SimpleDateFormat("dd-MMM-yyyy").parse(date);
		} catch (Throwable e) {
			// Try other formats
			return parseWithFormats(date, slashDateOnlyFormats, e);
		}
	}

	/**
	 * Returns the first format that parses; if none do, rethrows the caller's first error, not the
	 * last fallback's.
	 */
	private static Date parseWithFormats(String date, Collection<DateFormat> formats, Throwable e) {
		for (DateFormat dateFormat : formats) {
			try {
				return dateFormat.parse(date);
			} catch (Throwable e2) {
				// Swallow, try next
			}
		}
		throw sneakyThrow(e);
	}

	/**
	 * Parses the string as a date, or as a datetime with seconds.
	 * 
	 * @param date
	 */
	public static Date parseAny(String date){
		boolean possibleTime = true;
		return parseDateOrTime(date, possibleTime);
	}
	
	public static Date parseDateOrTime(String date, boolean possibleTime){
		return parseDateOrTimeWithFormats(date, possibleTime, true);
	}
	
	public static Date parseDateOrTimeWithFormats(String date, boolean possibleTime, boolean includeSeconds){
		// With a possible time, text with a time part is parsed as a datetime; a bare date goes to
		// the date-only parsers below.
		if(possibleTime && date.indexOf(' ') != -1){
			try {
				return selectFormat(includeSeconds).parse(date);
			} catch (Throwable e) {
				if(includeSeconds){
					return parseWithFormats(date, slashDateTimeSecondsFormats, e);
				}else{
					return parseWithFormats(date, slashDateTimeFormats, e);
				}
			}
		}
		// If the date contains a space it has a time so parse using datetime
		int spaceIndex = date.indexOf(' ');
		// No space means no time, so the date-only parsers are used.
		if(spaceIndex == -1){
			return parseDate(date);
		}
		try {
			return selectFormat(includeSeconds).parse(date);
		} catch (Throwable e) {
			// Falls back to the seconds slash format even when includeSeconds is false.
			return parseWithFormats(date, slashDateTimeSecondsFormats, e);
		}
	}

	public static String formatDate(Date date){
		// A null date is not checked here, unlike the datetime formatters.
		return dateOnlyFormat.format(date);
	}
	
	public static String formatDateTime(Date dateTime){
		return formatDateOrTime(dateTime, true);
	}
	
	/**
	 * @param dateTime
	 * @param includeSeconds
	 */
	public static String formatDateOrTime(Date dateTime, boolean includeSeconds){
		if(dateTime == null) return null;
		
		if(includeSeconds){
			return dateTimeSecondsFormat.format(dateTime);
		}else{
			return dateTimeFormat.format(dateTime);
		}
	}
	
	/**
	 * Format the datetime using a new format with the configured locale
	 * 
	 * @param dateTime
	 * @param includeSeconds
	 */
	public static String formatDateTimeInZone(Date dateTime, boolean includeSeconds){
		if ( dateTime == null ) return null;

		
		if(includeSeconds){
			return newDateTimeSecondsFormat().format(dateTime);
		}else{
			return newDateTimeFormat().format(dateTime);
		}
	}
	
	public static String formatDateTimeWithSeconds(Date dateTime){
		return formatDateTimeInZone(dateTime, true);
	}
	
	/**
	 * Format the date using a new format with the configured locale
	 * 
	 * @param date
	 */
	public static String formatDateInZone(Date date) {

		if ( date == null ) return null;
		
		return newDateOnlyFormat().format(date);
	}
	
	public static DateFormat defaultFormat(){
		return dateOnlyFormat;
	}
	
	public static DateFormat selectFormat(boolean includeSeconds){
		if(includeSeconds){
			return dateTimeSecondsFormat;
		}else{
			return dateTimeFormat;
		}
	}
	
	public static LocalDate toLocalDate(Object value) {
		if (value==null) return null;
		if (value instanceof Date) {
			// Converts in the JVM default zone, which may differ from the configured locale used
			// by the zone formatters.
			return ((Date)value).toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
		}

		try {
			// Parses the text as a date, then recurses once on the resulting Date; any parse
			// failure yields null.
			return toLocalDate(parseDate(value.toString()));
		} catch (Throwable e) {
			// Unparseable value
			return null;
		}
	}

	public static LocalTime toLocalTime(Object value) {
		if (value==null) return null;
		if (value instanceof Date) {
			return ((Date)value).toInstant().atZone(ZoneId.systemDefault()).toLocalTime();
		}
		
		try {
			// Text without a time part parses as a date, so its time is midnight.
			return toLocalTime(parseAny(value.toString()));
		} catch (Throwable e) {
			// Unparseable value
			return null;
		}
	}
	
	public static Date toDate(LocalDate date) {
		if (date==null) return null;
		return Date.from(date.atStartOfDay(ZoneId.systemDefault()).toInstant());
	}

	/**
	 * A null time means start of day; a null date with a non-null time throws.
	 */
	public static Date toDateTime(LocalDate date, LocalTime time) {
		if (time==null) {
			return toDate(date);
		}
		return Date.from(LocalDateTime.of(date, time).atZone(ZoneId.systemDefault()).toInstant());
	}

	// Rethrows any throwable without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
