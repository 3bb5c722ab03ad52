/*
 * Parses, checks and prints date values, and each instance is one configured variant of the date
 * type. Text reaches the arc DateTime parsers through coerce or coerceWith, using the fuzzy
 * setting and the zone from getZone; isValid is coerce with every failure turned into false.
 * Output goes through format, which lets a DateTimeValue print itself and otherwise picks a
 * pattern from fuzzy, withTime and withMillis. normalize rewrites input text into the pattern
 * chosen by createFormat. The static dd-MMM-yyyy helpers are shared with DateTimeValue.
 */
package app.asset;

import arc.mf.client.util.Fuzzy;
import arc.utils.DateTime;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/** Handler for parsing dates and times in a variety of formats. */
public class DateParser extends ValueType {
 /**
  * These shared instances are built in this order during class initialization; noFuzzy has fuzzy
  * turned off, and fuzzyMillis keeps it on and adds milliseconds to printed times.
  */
 public final static DateParser noFuzzy = createNoFuzzy();
 public final static DateParser defaultDate = new DateParser();
 public final static DateParser fuzzyMillis = createFuzzyMillis();
 /**
  * defaultAlias is the same object as defaultDate, so a setter called through either one changes
  * both.
  */
 public final static DateParser defaultAlias = defaultDate;

 /**
  * epochText() runs while the class initializes, so the epoch in this text is printed in the JVM
  * default zone and the TimeZones locale in effect at that moment.
  */
 public static final String fuzzyDescription =
   "Date in the format 'DD-MMM-YYYY' or 'DD-MMM-YYYY HH:MM:SS' with a 24 hour clock. " +
   "The time is optional. Dates use the proleptic Gregorian and Julian calendar. " +
   "Dates also support miliseconds from epoch as a long integer " +
   "and the symbolic values: ['now' is current time, 'today' is current date, " +
   "'epoch' is the origin of time values (" + epochText() + ")]. " +
   "Expressions of the form: '<date> <+|-> <range> <unit>' where unit is one of: " +
   "[sec,min,hour,day,week,month,year]";

 /**
  * Unlike fuzzyDescription, this text shows the epoch as a date only, through formatDate.
  */
 public static final String plainDescription =
   "Date in the format 'DD-MMM-YYYY'. Dates use the proleptic Gregorian and Julian calendar. " +
   "Dates also support miliseconds from epoch as a long integer " +
   "and the symbolic values: ['now' is current time, 'today' is current date, " +
   "'epoch' is the origin of date values (" + formatDate(new Date(0)) + ")]. " +
   "Expressions of the form: '<date> <+|-> <range> <unit>' where unit is one of: " +
   "[sec,min,hour,day,week,month,year]";

 /**
  * fuzzy chooses the description, the printed pattern and the parse mode; matchesType compares it
  * together with withTime and withMillis.
  */
 private Fuzzy fuzzy;
 private boolean withTime = true;
 private boolean withMillis = false;
 /**
  * lenient reaches the parser only through coerceWith when no format is given.
  */
 private boolean lenient;
 /**
  * A null zone means the JVM default zone when parsing, but the TimeZones zone when printing in
  * format.
  */
 private TimeZone zone;

 static private TimeZone utcZone = TimeZone.getTimeZone("UTC");

 /**
  * The no-argument form starts with Fuzzy.YES, withTime set and withMillis cleared.
  */
 public DateParser() {
   this(Fuzzy.YES);
 }

 public DateParser(Fuzzy f) {
   fuzzy = f;
 }

 public void setFuzzy(boolean fuzzy) {
   this.fuzzy = Fuzzy.booleanValue(fuzzy);
 }

 public boolean getWithTime() {
   return withTime;
 }

 public boolean getWithMillis() {
   return withMillis;
 }

 public void setWithMillis(boolean withMillis) {
   this.withMillis = withMillis;
 }

 public boolean matchesType(DataType st) {
   if (!super.matchesType(st)) {
     return false;
   }

   // The cast assumes that st is a DateParser once super.matchesType has accepted it; zone and
   // lenient are not compared.
   DateParser ts = (DateParser)st;

   if (!fuzzy.equals(ts.fuzzy)) {
     return false;
   }

   if (withTime != ts.getWithTime()) {
     return false;
   }

   if (withMillis != ts.getWithMillis()) {
     return false;
   }

   return true;
 }

 public boolean isValid(String str) {
   if (str == null) {
     return false;
   }
   try {
     // Every Throwable thrown while parsing becomes false, and so does a null result.
     Date dt = (Date)coerce(str);
     if (dt == null) {
       return false;
     }
     return true;
   } catch (Throwable t) {
     return false;
   }
 }

 public Object coerce(Object value) throws ParseException {
   return coerceWith(value, null);
 }

 public TimeZone getZone() {
   if (zone == null) {
     return TimeZone.getDefault();
   } else {
     return zone;
   }
 }

 /**
  * A Date passes through untouched. With a pattern, the text is parsed first with the TimeZones
  * locale and then with English month names. Without a pattern, the fuzzy parser is used and
  * insists on a time when withTime is set. A null value ends in a NullPointerException on either
  * path.
  */
 public Object coerceWith(Object value, String format) throws ParseException {
   if (value instanceof Date) {
     return value;
   }

   if (format != null) {
     SimpleDateFormat f = new SimpleDateFormat(format, TimeZones.getLocale());
     try {
       return parseDateWithFormat(f, value.toString(), getZone(), fuzzy);
     } catch (Throwable t) {
       try {
         SimpleDateFormat f2 = new SimpleDateFormat(format, Locale.ENGLISH);
         return parseDateWithFormat(f2, value.toString(), getZone(), fuzzy);
       } catch (Throwable t2) {
         // Rethrowing t rather than t2 keeps the error from the locale-specific attempt.
         throw t;
       }
     }
   } else {
     return parseDateFuzzy(value.toString(), getZone(), fuzzy, withTime, lenient);
   }
 }

 /**
  * Symbolic words match case-insensitively. Other text is parsed by DateTime.parseAnyLocale and
  * reprinted with createFormat, and text it cannot parse comes back unchanged. None of these
  * formats is given a zone, so output is in the JVM default zone; for example 'TODAY' gives the
  * current date as dd-MMM-yyyy.
  */
 public String normalize(String vstr) throws ParseException {
   if (vstr == null) return vstr;
   if (vstr.equalsIgnoreCase("now")) {
     return createFormat().format(Clock.now());
   } else if (vstr.equalsIgnoreCase("today")) {
     return new SimpleDateFormat("dd-MMM-yyyy", TimeZones.getLocale()).format(Clock.now());
   } else if (vstr.equalsIgnoreCase("epoch")) {
     return epochText();
   } else {
     Date dt = DateTime.parseAnyLocale(vstr, null);
     if (dt != null) {
       return createFormat().format(dt);
     } else {
       return vstr;
     }
   }
 }

 /**
  * When fuzzy.yes() holds, a timed parser prints seconds, plus milliseconds when withMillis is
  * set, and an untimed one still prints hours and minutes. Otherwise only the date is printed.
  */
 private SimpleDateFormat createFormat() {
   String fmt;
   if (fuzzy.yes()) {
     if (withTime) {
       if (withMillis) {
         fmt = "dd-MMM-yyyy HH:mm:ss.SSS";
       } else {
         fmt = "dd-MMM-yyyy HH:mm:ss";
       }
     } else {
       fmt = "dd-MMM-yyyy HH:mm";
     }
   } else {
     fmt = "dd-MMM-yyyy";
   }
   return new SimpleDateFormat(fmt, TimeZones.getLocale());
 }

 /**
  * Printed in the JVM default zone, so in UTC with English month names it reads 01-Jan-1970
  * 00:00:00.
  */
 public static String epochText() {
   return new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss", TimeZones.getLocale()).format(new java.util.Date(0));
 }

 /**
  * parseDate and parseDateDefault both parse in the JVM default zone through parseDateIn.
  */
 public static Date parseDate(String txt) throws java.text.ParseException {
   return parseDateIn(txt, TimeZone.getDefault());
 }

 public static Date parseDateDefault(String txt) throws java.text.ParseException {
   return parseDateIn(txt, TimeZone.getDefault());
 }

 public static Date parseDateIn(String txt, TimeZone zone) throws java.text.ParseException {
   return DateTime.parse(txt, zone);
 }

 /**
  * coerceWith passes withTime as insistOnTime and the instance's lenient flag.
  */
 public static Date parseDateFuzzy(String txt, TimeZone zone, Fuzzy fuzz, boolean insistOnTime, boolean lenient) throws java.text.ParseException {
   return DateTime.parseFuzzy(txt, zone, fuzz, insistOnTime, lenient);
 }

 public static Date parseDateWithFormat(SimpleDateFormat df, String txt, TimeZone zone, Fuzzy fuzz) throws java.text.ParseException {
   return DateTime.parseFuzzyFormat(df, txt, zone, fuzz);
 }

 /**
  * Only Fuzzy.NO, and any value outside the four listed cases, gets the plain date-only text.
  */
 public String describe() {
   switch (fuzzy) {
    case YES:
     return fuzzyDescription;
    case MAYBE:
     return fuzzyDescription;
    case UNKNOWN:
     return fuzzyDescription;
    case NO:
     return plainDescription;
    default:
     return plainDescription;
   }
 }

 public int getKind() {
   return 4;
 }

 public String getName() {
   return staticTypeName();
 }

 public static String staticTypeName() {
   return "date";
 }

 public static String formatLocale(Date value, Locale locale) {
   return formatLocaleMillis(value, false, locale);
 }

 /**
  * A null date gives null; a null locale falls back to TimeZones' locale.
  */
 public static String formatLocaleMillis(Date value, boolean millis, Locale locale) {
   if (value == null) return null;
   if (locale == null) {
     locale = TimeZones.getLocale();
   }
   if (millis) {
     return formatWith(new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss.SSS", locale), value);
   } else {
     return formatWith(new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss", locale), value);
   }
 }

 /**
  * Minute precision; a null zone leaves the format in the JVM default zone.
  */
 public static String formatZone(Date value, TimeZone zone) {
   if (value == null) return null;
   DateFormat fmt = new SimpleDateFormat("dd-MMM-yyyy HH:mm", TimeZones.getLocale());
   if (zone != null) fmt.setTimeZone(zone);
   return formatWith(fmt, value);
 }

 public static String formatWith(DateFormat fmt, Date value) {
   return fmt.format(value);
 }

 /**
  * Same null rules as formatZone, but with seconds, and milliseconds when millis is set;
  * DateTimeValue uses this for timed values.
  */
 public static String formatZoneMillis(Date value, TimeZone zone, boolean millis) {
   if (value == null) return null;
   DateFormat fmt = null;
   if (millis) {
     fmt = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss.SSS", TimeZones.getLocale());
   } else {
     fmt = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss", TimeZones.getLocale());
   }
   if (zone != null) fmt.setTimeZone(zone);
   return fmt.format(value);
 }

 public static String formatDate(Date value) {
   if (value == null) return null;
   return formatDateWith(new SimpleDateFormat("dd-MMM-yyyy", TimeZones.getLocale()), value);
 }

 /**
  * Date-only counterpart used by DateTimeValue when it is not timed.
  */
 public static String formatDateZone(Date value, TimeZone zone) {
   if (value == null) return null;
   SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy", TimeZones.getLocale());
   df.setTimeZone(zone);
   return df.format(value);
 }

 public static String formatDateWith(DateFormat fmt, Date value) {
   if (value == null) return null;
   return fmt.format(value);
 }

 /**
  * Strings are returned as given. Unlike coerceWith, an unset zone falls back to TimeZones,
  * not the JVM default. DateTimeValue instances format themselves, with milliseconds only when
  * fuzzy, withTime and withMillis are all set.
  */
 public String format(Object obj) {
   if (obj instanceof String) return (String)obj;
   Date value = (Date)obj;
   // This fallback applies only to printing; parsing through getZone falls back to the JVM default
   // instead.
   TimeZone zone = this.zone;
   if (zone == null) {
     zone = TimeZones.getTimeZone();
   }
   if (value instanceof DateTimeValue) {
     DateTimeValue dtv = (DateTimeValue)value;
     // Milliseconds appear only when all three hold; for example, with withMillis set but withTime
     // cleared, no milliseconds are printed.
     boolean millis = (fuzzy.yes() && withTime && withMillis);
     return dtv.formatIn(zone, millis);
   } else {
     if (fuzzy.yes()) {
       DateFormat fmt;
       if (withTime) {
         if (withMillis) {
           // These patterns take month names from the JVM default locale, not from the TimeZones
           // locale that the static helpers use.
           fmt = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss.SSS");
         } else {
           fmt = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss");
         }
       } else {
         fmt = new SimpleDateFormat("dd-MMM-yyyy HH:mm");
       }
       // If TimeZones gives no zone, the format keeps the JVM default zone.
       if (zone != null) fmt.setTimeZone(zone);
       return formatWith(fmt, value);
     } else {
       DateFormat fmt;
       fmt = new SimpleDateFormat("dd-MMM-yyyy");
       if (zone != null) fmt.setTimeZone(zone);
       return formatDateWith(fmt, value);
     }
   }
 }

 /**
  * Returns null when no zone is set. Otherwise it returns a flat list of name and value pairs:
  * epoch milliseconds of curr (null when curr is not a Date), the zone's hour offset, and
  * DateTime.isInDaylightTime for it. For example, curr = new Date(0) yields "millisec", "0".
  */
 public String[] choices(Object curr) {
   TimeZone zone = this.zone;
   if (zone == null) {
     return null;
   }
   String dt = curr instanceof java.util.Date ? String.valueOf(((Date)curr).getTime()) : null;
   return new String[] {"millisec", dt, "gmt-offset", String.valueOf(DateTime.getHourOffset(zone)), "dst", Boolean.toString(DateTime.isInDaylightTime(zone))};
 }

 private static DateParser createNoFuzzy() {
   DateParser dh = new DateParser();
   dh.setFuzzy(false);
   return dh;
 }

 private static DateParser createFuzzyMillis() {
   DateParser dh = new DateParser();
   dh.setFuzzy(true);
   dh.setWithMillis(true);
   return dh;
 }

 public Class getJavaType() {
   return java.util.Date.class;
 }
}
