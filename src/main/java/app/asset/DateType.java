package app.asset;

import arc.mf.client.util.Fuzzy;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

/**
 * Represents a Date/Time attribute.
 */
public class DateType extends DataType {

  /**
   * Static fields initialize in order, so DEFAULT_ALIAS must stay after DEFAULT or it would be
   * null.
   */
  public static final DateType DEFAULT = new DateType();
  public static final DateType DATE_TIME_NO_SECONDS = createDateTimeNoSeconds();
  public static final DateType DATE_ONLY = createDateOnly();
  public static final DateType DEFAULT_ALIAS = DEFAULT;
  private static DateType createDateOnly(){
    DateType dType = new DateType();
    dType.setTimeEnabled(false);
    return dType;
  }
  private static DateType createDateTimeNoSeconds(){
    DateType dType = new DateType();
    dType.setTimeEnabled(true);
    dType.setIncludeSeconds(false);
    return dType;
  }
  /**
   * Operator order here is the order offered to callers.
   */
  public static final List DATE_OPERATORS = CollectionUtils.asList(new Operator[] { new Operator("=", "Precisely this day or day and time"), new Operator("!=", "Any other than this day or time"),
      new Operator(">", "Any day or time after"), new Operator(">=", "Any day or time on or after"), new Operator("<", "Any day or time prior to"),
      new Operator("<=", "Any day or to on or prior to"), new RangeOperator("Any day or time within the specified range") });

  private Date from;
  private Date to;

  /**
   * YES means values carry a time of day, NO means date only.
   */
  private Fuzzy timeFuzzy;
  
  private boolean includeSeconds=true;
  
  public DateType() {
    this(null, null);
  }

  public DateType(Date from, Date to) {
    super("date");

    this.from = from;
    this.to = to;
    this.timeFuzzy = Fuzzy.YES;
  }

  /**
   * Constructs Date Data Type from its XML definition, reading the time and
   * time-include-seconds attributes.
   * @param definition
   */
  public DateType(XmlElement definition) {
    super("date");
    
    this.from = null;
    this.to = null;
    
    // Both attributes default to true when absent.
    this.timeFuzzy = definition.getBoolean(DataType.attributeName(getTypeName(), "time"), true) ? Fuzzy.YES : Fuzzy.NO;
    this.includeSeconds = definition.getBoolean(DataType.attributeName(getTypeName(), "time-include-seconds"), true);    
  }

  @Override
  public String getTypeName() {
    return "date";
  }

  public boolean isTimeEnabled() {
    return timeFuzzy.yes();
  }

  /**
   * refresh() runs after the change so dependent state sees the new setting.
   */
  public void setTimeEnabled(boolean enabled) {
    this.timeFuzzy = enabled ? Fuzzy.YES : Fuzzy.NO;
    
    notifyListeners();
  }
  
  public void setIncludeSeconds(boolean b){
    this.includeSeconds = b;
  }
  
  public boolean isIncludeSeconds(){
    return this.includeSeconds;
    
  }
  
  @Override
  public String describe() {
    String output = "";
    
    // Either bound may be null, giving an open end such as "Range [x .. ]".
    if (from != null || to != null) {
      output += "Range [";
      
      if (from != null) {
        // Date-only types show the date alone.
        if (timeFuzzy.no())
          output += formatDate(from);
        else
          output += formatDateTime(from);
      }      
      
      output += " .. ";

      if (to != null) {
        if (timeFuzzy.no())
          output += formatDate(to);
        else
          output += formatDateTime(to);
      }
      output += "]";
    }    
    if (output.length() > 0)
      output += ", ";
    // Always appended, so this method never returns null despite the check below.
    output += "Time: " + timeFuzzy;
    if (output.length() > 0)
      return output;
    return null;
  }

  // =========================================================================
  // Date-time
  // =========================================================================

  /**
   * Parses a date.
   * @param value
   * @return parsed date
   */
  public static Date parseDate(String value) {
    return DateUtils.parseDate(value);
  }

  /**
   * Parses a timestamp.
   * @param value
   * @return parsed date
   */
  public static Date parseTimestamp(String value) {
    return DateUtils.parseDateTime(value);
  }

  /**
   * Parses a date-time.
   * @param value
   * @return parsed date
   */
  public static Date parseDateTime(String value) {
     return DateUtils.parseDateTime(value);
  }

  /**
   * Formats a date and time.
   * @param date
   * @return formatted date and time
   */
  public static String formatDateTime(Date date) {
    return DateUtils.formatDateTime(date);
  }

  /**
   * Formats a date.
   * @param date
   * @return formatted date
   */
  public static String formatDate(Date date) {
    return DateUtils.formatDate(date);
  }

  

  // =========================================
  // VALIDATION AND PARSING
  // =========================================
  @Override
  public void validate(Object value, ValidationSink sink) {
    // Coerce is only run for its exceptions; its result is discarded.
    try {
      // use coerce to attempt to convert into proper internal representation type for this type formatter
      coerce(value); 
      
      // no exception, so ok
      sink.accept(value);
    } catch (Throwable t) {
      // unable to parse
      sink.reject(value, "Expected date. Found: " + value.toString());
    }
  }
  
  @Override
  public Object coerce(Object o)  {
    // Order matters: Date, LocalDate, Number and Collection are checked before falling back to
    // text parsing.
    if (o == null)
      return null;

    else if (o instanceof Date)
      return o;

    // Is it a LocalDate? Convert to Date at midnight in local time zone
    else if (o instanceof LocalDate)
      return Date.from(((LocalDate) o).atStartOfDay(ZoneId.systemDefault()).toInstant());
    
    // Is it a numeric value representing a time in milliseconds?
    else if (o instanceof Number)
      return new Date(((Number) o).longValue());

    // Is it a collection of dates?
    else if (o instanceof Collection) {
      // Coerce each element unless all are already dates
      for (Object v : (Collection<Object>) o) {
        // One non-Date element makes the whole collection be rebuilt as a new list.
        if (!(v instanceof Date))
          return coerceEach((Collection) o);
      }

      return o;
    }

    // Otherwise, attempt to parse it
    else {
      try {
        String value = o.toString();
        
        if (timeFuzzy.yes()) { // we're interested in the time specification
          return parseDateTime(value);
        }
        else { // we're interested in date only, possibly with time
          
          // With time disabled, a space marks a time part and the result is flagged as a
          // TimestampDate.
          if (value.indexOf(' ') != -1){ // we have a time
            Date d = parseDateTime(value);
            
            return new TimestampDate(d.getTime(), true);
          }
          else
            return parseTimestamp(value);
        }
      } catch (Throwable t1) {
        try {
          return parseDate(o.toString());
        } catch (Throwable t2) {
          return parseDateTime(o.toString());          
        }
      }
    }
  }
  
  /**
   * Returns a new list; elements that fail to coerce throw rather than being skipped.
   */
  private Collection coerceEach(Collection input) {
    if (input == null)
      return input;
    
    List output = new ArrayList(input.size());
    
    for (Object object : input) {
      output.add(coerce(object));
    }
    return output;
  }

  @Override
  public String format(Object value) {
    // Text that cannot be coerced is returned unchanged instead of throwing.
    if (value == null)
      return null;
    else if (value instanceof Date)
      return DateUtils.formatDateOrTime((Date)value, isIncludeSeconds());
    else if (value instanceof Collection)
      return super.format(value);
    
    try {
      // if its a string, try and parse it into a Date
      return DateUtils.formatDateOrTime((Date)coerce(value), isIncludeSeconds());
    } catch (Throwable t) {
      // fallback to string representation
      return value.toString();
    }
  }

  /**
   * Formats a date or timestamp for display.
   */
  @Override
  public String toDisplayString(Object value) {
    // Dates use zone-aware formatting, while parsed text in time mode always includes seconds
    // regardless of includeSeconds.
    if (value == null)
      return null;
    else if (value instanceof Date)
      if (isTimeEnabled()){
        return DateUtils.formatDateTimeInZone((Date) value, isIncludeSeconds());
      }
      else
        return DateUtils.formatDateInZone((Date) value);

    try {
      // if it's a string, try and parse it into a Date
      Date d = (Date) coerce(value);

      if (isTimeEnabled())
        return DateUtils.formatDateTimeWithSeconds(d);
      else
        return DateUtils.formatDateInZone(d);
    } catch (Throwable t) {
      // fallback to string representation
      return value.toString();
    }
  }
  
}
