package arc.utils;

import arc.mf.client.util.Fuzzy;

import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A date with flags saying whether it carries a time and milliseconds, plus static helpers for the
 * server's date form: dd-MMM-yyyy, optionally followed by HH:mm, HH:mm:ss or HH:mm:ss.SSS, with
 * English month abbreviations.
 * <p>
 * Fuzzy parsing also accepts milliseconds from the epoch as a long integer, the symbolic values
 * 'now', 'today' and 'epoch', and expressions of the form '&lt;date&gt; &lt;+|-&gt; &lt;range&gt;
 * &lt;unit&gt;' where unit is one of sec, min, hour, day, week, month or year (a plural 's' is
 * allowed). Several terms may follow one another, e.g. "today + 1 day - 2 hour".
 */
public class DateTime {

	/**
	 * Month abbreviations are read and written in English whatever the default locale is.
	 */
	private static final Locale SERVER_LOCALE = Locale.ENGLISH;

	private static final String DATE_PATTERN = "dd-MMM-yyyy";

	/**
	 * Date-time patterns, tried in order before the date-only one.
	 */
	private static final String[] TIME_PATTERNS = {
		"dd-MMM-yyyy HH:mm:ss.SSS",
		"dd-MMM-yyyy HH:mm:ss",
		"dd-MMM-yyyy HH:mm"
	};

	/**
	 * A trailing term: white space, a sign, a whole number and a unit.
	 */
	private static final Pattern TERM = Pattern.compile("^(.*\\S)\\s+([+-])\\s*(\\d+)\\s*([A-Za-z]+)$");

	/**
	 * Negative millis are allowed. A term needs a non-blank base before its sign, so "-5" parses
	 * as millis before the epoch, not as a term.
	 */
	private static final Pattern MILLIS = Pattern.compile("^-?\\d+$");

	private final Date date;
	private final boolean time;
	private final boolean millis;

	/**
	 * @param date The date held.
	 * @param time Whether the value has a time of day.
	 * @param millis Whether the time is shown with milliseconds.
	 */
	public DateTime(Date date, boolean time, boolean millis) {
		this.date = date;
		this.time = time;
		this.millis = millis;
	}

	public Date getDate() {
		return date;
	}

	/**
	 * The server form: the date alone without a time, else date and time, with milliseconds when
	 * set.
	 */
	@Override
	public String toString() {
		if (date == null) {
			return "null";
		}
		if (!time) {
			// The zone is null here, so the date-only form uses the format's default zone.
			return newFormat(DATE_PATTERN, SERVER_LOCALE, null).format(date);
		}
		return format(date, millis);
	}

	/**
	 * Formats as dd-MMM-yyyy HH:mm:ss, or dd-MMM-yyyy HH:mm:ss.SSS when millis is set, in the
	 * default time zone. A null date gives null.
	 */
	public static String format(Date date, boolean millis) {
		if (date == null) {
			return null;
		}
		String pattern = millis ? "dd-MMM-yyyy HH:mm:ss.SSS" : "dd-MMM-yyyy HH:mm:ss";
		return newFormat(pattern, SERVER_LOCALE, null).format(date);
	}

	/**
	 * Fuzzy parse in the default time zone.
	 */
	public static Date parse(String text) throws ParseException {
		return parse(text, null);
	}

	/**
	 * Fuzzy parse, with an optional time, in the given zone; a null zone means the default zone.
	 */
	public static Date parse(String text, TimeZone zone) throws ParseException {
		return parseFuzzy(text, zone, Fuzzy.YES, true, false);
	}

	/**
	 * Tries the server locale, then the default locale, then each language of the available
	 * locales, and returns the first result. Text that no locale can parse gives null rather than
	 * an error.
	 */
	public static Date parseAnyLocale(String text, TimeZone zone) {
		if (text == null) {
			return null;
		}
		// Insertion order is the order locales are tried in; a locale already added, such as a
		// default of English, is tried once.
		Set<Locale> locales = new LinkedHashSet<Locale>();
		locales.add(SERVER_LOCALE);
		locales.add(Locale.getDefault(Locale.Category.FORMAT));
		// One locale for each language; regional variants rarely name months differently.
		Set<String> languages = new HashSet<String>();
		for (Locale l : Locale.getAvailableLocales()) {
			if (languages.add(l.getLanguage())) {
				locales.add(new Locale(l.getLanguage()));
			}
		}
		// Locales with the same month abbreviations parse alike, so each set is tried once.
		Set<List<String>> tried = new HashSet<List<String>>();
		for (Locale l : locales) {
			if (!tried.add(Arrays.asList(DateFormatSymbols.getInstance(l).getShortMonths()))) {
				continue;
			}
			try {
				// This is neither date-only nor lenient, so a time of day is kept and "32-Jan" is
				// rejected.
				return parse(text, zone, l, patterns(true), false, false);
			} catch (ParseException e) {
				// try the next locale
			}
		}
		return null;
	}

	/**
	 * Parses the server form and the fuzzy forms.
	 *
	 * @param fuzzy NO accepts a date without a time of day (and drops the time of 'now'); every
	 *            other value also accepts a time.
	 * @param insistOnTime When false, the time of day of the result is dropped.
	 * @param lenient Whether the date fields are parsed leniently, e.g. 32-Jan as 1-Feb.
	 */
	public static Date parseFuzzy(String text, TimeZone zone, Fuzzy fuzzy, boolean insistOnTime, boolean lenient) throws ParseException {
		// A null fuzzy counts as accepting a time. parse(text, zone) passes YES and true, so its
		// results keep their time of day.
		boolean withTime = fuzzy == null || !fuzzy.no();
		boolean dateOnly = !withTime || !insistOnTime;
		return parse(text, zone, SERVER_LOCALE, patterns(withTime), dateOnly, lenient);
	}

	/**
	 * Parses with the given format; the fuzzy forms are accepted as well. The format itself is not
	 * changed. Fuzzy NO drops the time of day of the result.
	 */
	public static Date parseFuzzyFormat(SimpleDateFormat df, String text, TimeZone zone, Fuzzy fuzzy) throws ParseException {
		List<SimpleDateFormat> formats = new ArrayList<SimpleDateFormat>();
		// The format is cloned so that setting the zone leaves the caller's format untouched.
		SimpleDateFormat f = (SimpleDateFormat) df.clone();
		f.setTimeZone(zone(zone));
		formats.add(f);
		boolean dateOnly = fuzzy != null && fuzzy.no();
		return parse(text, zone(zone), formats, dateOnly);
	}

	public static int currentYear() {
		return Calendar.getInstance().get(Calendar.YEAR);
	}

	/**
	 * The zone's standard offset from GMT in hours, without daylight saving; e.g. 5.5 for India.
	 */
	public static double getHourOffset(TimeZone zone) {
		return zone.getRawOffset() / 3600000.0;
	}

	/**
	 * Whether the zone is in daylight saving time now.
	 */
	public static boolean isInDaylightTime(TimeZone zone) {
		return zone.inDaylightTime(new Date());
	}

	private static String[] patterns(boolean withTime) {
		if (!withTime) {
			return new String[] { DATE_PATTERN };
		}
		String[] result = new String[TIME_PATTERNS.length + 1];
		System.arraycopy(TIME_PATTERNS, 0, result, 0, TIME_PATTERNS.length);
		// The date-only pattern goes last, after every time pattern.
		result[TIME_PATTERNS.length] = DATE_PATTERN;
		return result;
	}

	private static Date parse(String text, TimeZone zone, Locale locale, String[] patterns, boolean dateOnly, boolean lenient) throws ParseException {
		TimeZone z = zone(zone);
		List<SimpleDateFormat> formats = new ArrayList<SimpleDateFormat>();
		for (String p : patterns) {
			SimpleDateFormat f = newFormat(p, locale, z);
			f.setLenient(lenient);
			formats.add(f);
		}
		return parse(text, z, formats, dateOnly);
	}

	/**
	 * Peels trailing terms off the text, parses what is left as the base value and applies the
	 * terms to it from left to right.
	 */
	private static Date parse(String text, TimeZone zone, List<SimpleDateFormat> formats, boolean dateOnly) throws ParseException {
		if (text == null) {
			throw new ParseException("No date given", 0);
		}
		String base = text.trim();
		if (base.length() == 0) {
			throw new ParseException("No date given", 0);
		}
		List<String[]> terms = new ArrayList<String[]>();
		Matcher m = TERM.matcher(base);
		// Terms are peeled from the right while the last word is a known unit. For example, "today
		// + 1 day - 2 hour" gives base "today" and terms [+1 day, -2 hour]. An unknown unit stops
		// the peeling and stays in the base, which then fails to parse.
		while (m.matches() && unitField(m.group(4)) >= 0) {
			// Each term is inserted at the front, so the terms are applied left to right as
			// written.
			terms.add(0, new String[] { m.group(2), m.group(3), m.group(4) });
			base = m.group(1);
			m = TERM.matcher(base);
		}

		// The calendar is in the parse zone, so day and month steps follow that zone's calendar.
		Calendar cal = Calendar.getInstance(zone, SERVER_LOCALE);
		cal.setTime(parseBase(base, text, zone, formats));
		for (String[] t : terms) {
			int amount;
			try {
				// The amount is digits only, so the only failure is a value above
				// Integer.MAX_VALUE.
				amount = Integer.parseInt(t[1]);
			} catch (NumberFormatException e) {
				throw new ParseException("Range too large in date expression: " + text, 0);
			}
			// Calendar.add clamps at month end: 31-Jan-2021 + 1 month gives 28-Feb-2021.
			cal.add(unitField(t[2]), "-".equals(t[0]) ? -amount : amount);
		}
		// The time is cleared after the terms, so "now + 1 hour" becomes midnight of the day the
		// sum falls on.
		if (dateOnly) {
			clearTime(cal);
		}
		return cal.getTime();
	}

	private static Date parseBase(String base, String text, TimeZone zone, List<SimpleDateFormat> formats) throws ParseException {
		// The symbolic words are matched case-insensitively, before any pattern sees the text.
		if (base.equalsIgnoreCase("now")) {
			return new Date();
		}
		if (base.equalsIgnoreCase("today")) {
			// "today" is midnight in the parse zone, which need not be the default zone.
			Calendar cal = Calendar.getInstance(zone, SERVER_LOCALE);
			clearTime(cal);
			return cal.getTime();
		}
		if (base.equalsIgnoreCase("epoch")) {
			return new Date(0L);
		}
		// A bare number is always taken as epoch millis, never as a year, because it is checked
		// before the patterns.
		if (MILLIS.matcher(base).matches()) {
			try {
				return new Date(Long.parseLong(base));
			} catch (NumberFormatException e) {
				throw new ParseException("Milliseconds out of range: " + text, 0);
			}
		}
		int errorOffset = 0;
		for (SimpleDateFormat f : formats) {
			ParsePosition pos = new ParsePosition(0);
			Date d = f.parse(base, pos);
			// The whole text must be used; SimpleDateFormat alone ignores trailing text.
			if (d != null && pos.getIndex() == base.length()) {
				return d;
			}
			// The furthest offset any pattern reached is kept as the error position.
			errorOffset = Math.max(errorOffset, Math.max(pos.getErrorIndex(), pos.getIndex()));
		}
		throw new ParseException("Unparseable date: \"" + text + "\"", errorOffset);
	}

	/**
	 * The Calendar field for a unit, or -1 when the unit is not known.
	 */
	private static int unitField(String unit) {
		String u = unit.toLowerCase(Locale.ROOT);
		// One plural "s" is dropped, but a bare "s" stays and is unknown. For example, "secs"
		// becomes "sec" and "hours" becomes "hour".
		if (u.length() > 1 && u.endsWith("s")) {
			u = u.substring(0, u.length() - 1);
		}
		switch (u) {
		case "sec":
			return Calendar.SECOND;
		case "min":
			return Calendar.MINUTE;
		case "hour":
			return Calendar.HOUR_OF_DAY;
		case "day":
			return Calendar.DAY_OF_MONTH;
		case "week":
			// Adding one week moves the date by seven days.
			return Calendar.WEEK_OF_YEAR;
		case "month":
			return Calendar.MONTH;
		case "year":
			return Calendar.YEAR;
		default:
			return -1;
		}
	}

	private static void clearTime(Calendar cal) {
		// The fields are set rather than cleared, so the instant is recomputed as midnight in the
		// calendar's zone.
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
	}

	private static TimeZone zone(TimeZone zone) {
		return zone == null ? TimeZone.getDefault() : zone;
	}

	private static SimpleDateFormat newFormat(String pattern, Locale locale, TimeZone zone) {
		SimpleDateFormat f = new SimpleDateFormat(pattern, locale);
		if (zone != null) {
			f.setTimeZone(zone);
		}
		return f;
	}
}
