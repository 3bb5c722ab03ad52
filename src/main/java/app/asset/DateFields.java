package app.asset;

import arc.utils.DateTime;

import java.util.Calendar;
import java.util.Date;

/**
 * Reads calendar fields (year, month, day, weekday) of date values for the date functions. A value
 * is a date when it is a Date, a DateTime, a number of milliseconds since the epoch, or text that
 * parses as a date; fields are read in the time zone dates are shown in.
 */
public class DateFields {

	/**
	 * Returns the given Calendar field (e.g. Calendar.YEAR; Calendar.MONTH counts from 0) of the
	 * value, or null when the value is not a date.
	 */
	public static Object field(Object value, int calendarField) {
		Calendar calendar = toCalendar(value);
		if (calendar == null) {
			return null;
		}
		return Integer.valueOf(calendar.get(calendarField));
	}

	/**
	 * Returns the day of the week of the value, from 1 to 7, where lastDayOfWeek (a Calendar day,
	 * e.g. Calendar.SATURDAY) is 7 and the day after it is 1; null when the value is not a date.
	 * With Calendar.SATURDAY, Sunday is 1, as in Calendar.DAY_OF_WEEK.
	 */
	public static Object weekday(Object value, int lastDayOfWeek) {
		Calendar calendar = toCalendar(value);
		if (calendar == null) {
			return null;
		}
		int day = calendar.get(Calendar.DAY_OF_WEEK);
		// Calendar.DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7. Adding 13 keeps the operand
		// non-negative, since day minus lastDayOfWeek is at least -6. With Calendar.SUNDAY, Monday
		// gives (2 - 1 + 13) % 7 + 1 = 1.
		return Integer.valueOf(((day - lastDayOfWeek + 13) % 7) + 1);
	}

	/**
	 * Returns the value as a date, or null when it is not one.
	 */
	public static Date toDate(Object value) {
		// A null value gives null, never an exception.
		if (value == null) {
			return null;
		}
		if (value instanceof Date) {
			return (Date) value;
		}
		if (value instanceof DateTime) {
			return ((DateTime) value).getDate();
		}
		// Numbers are taken as milliseconds, but text made of digits is not: it goes to the date
		// parser.
		if (value instanceof Number) {
			return new Date(((Number) value).longValue());
		}
		try {
			return DateTime.parse(value.toString(), TimeZones.getTimeZone());
		} catch (Throwable t) {
			// Text that is not a date gives no date.
			return null;
		}
	}

	private static Calendar toCalendar(Object value) {
		Date date = toDate(value);
		if (date == null) {
			return null;
		}
		// A new Calendar is made on each call, in the display time zone and locale, so no Calendar
		// is shared between calls.
		Calendar calendar = Calendar.getInstance(TimeZones.getTimeZone(), TimeZones.getLocale());
		calendar.setTime(date);
		return calendar;
	}
}
