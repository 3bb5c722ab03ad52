/*
 * Defines the "long" numeric type: a radix plus an inclusive minimum and maximum, where
 * Long.MIN_VALUE and Long.MAX_VALUE stand for an open end. Values go through coerce, which turns
 * numbers, strings and collections into Long form, and validate then checks the result against the
 * range. describe and the range-error message both use rangeToString for the bounds text.
 */
package app.asset;

import java.util.Collection;

public class LongType extends NumericType {
  public static final LongType DEFAULT = new LongType();
  public static final LongType NON_NEGATIVE = new LongType(0, Long.MAX_VALUE, 10); 
  public static final LongType POSITIVE = new LongType(1, Long.MAX_VALUE, 10); 
  
  private int radix;
  private long minimum;
  private long maximum;
  
  public LongType(long minimum, long maximum, int radix) {
    super("long");
    
    this.radix = radix;
    this.minimum = minimum;
    this.maximum = maximum;
  }
  
  public LongType(long minimum, long maximum) {
    this(minimum, maximum, 10);
  }
  
  /**
   * Constructs LongType with infinite range
   */
  public LongType() {
    this(Long.MIN_VALUE, Long.MAX_VALUE);
  }
  
  /**
   * Constructs LongType from its XML definition, reading the radix, minimum and
   * maximum attributes.
   * @param definition
   */
  public LongType(XmlElement definition) {
    super("long");
    
    // The radix is read first because the minimum and maximum reads are given it, so they are
    // parsed in that radix.
    radix = definition.getInt(attributeName(getTypeName(), "radix"), 10);
    minimum = definition.getLong(attributeName(getTypeName(), "minimum"), Long.MIN_VALUE, radix);
    maximum = definition.getLong(attributeName(getTypeName(), "maximum"), Long.MAX_VALUE, radix);  
  }
  
  /**
   * Returns the minimum value of this integer range, or Long.MIN_VALUE
   */
  public long getMinimum() {
    return minimum;
  }
  
  /**
   * Returns the maximum value of this integer range, or Long.MAX_VALUE
   */
  public long getMaximum() {
    return maximum;
  }
  
  /**
   * Returns null for an unbounded range; otherwise text such as "[1..&#8734;]" for POSITIVE.
   */
  private static String rangeToString(long minimum, long maximum) {
    if (minimum == Long.MIN_VALUE && maximum == Long.MAX_VALUE)
      return null;
    
    String output = "[";
    
    if (minimum == Long.MIN_VALUE)
      output += "-&#8734;";
    else
      output += minimum;
        
    output += "..";
    
    if (maximum == Long.MAX_VALUE)
      output += "&#8734;";
    else
      output += maximum;
    
    output += "]";
    
    return output;
  }
  
  @Override
  public String describe() {
    String describe = null;
    
    String range = rangeToString(minimum, maximum);
    
    if (range != null)
      describe = range;
    
    // Example: NON_NEGATIVE gives "[0..&#8734;]", and the same range with radix 16 gives
    // "[0..&#8734;], Radix: 16". DEFAULT gives null, because its range is unbounded and its radix
    // is 10.
    if (radix != 10) {
      if (describe == null)
        describe = "Radix: " + radix;
      else
        describe += ", Radix: " + radix;
    }
    return describe;
  }
  
  @Override
  public void validate(Object value, ValidationSink sink) {
    try {
      Number number = (Number) coerce(value);
      
      // A null value coerces to null and is accepted. A string that cannot be parsed makes
      // Long.parseLong throw, and the catch below turns that into a rejection.
      if (number != null) {
        long longValue = number.longValue();
        
        // An unbounded range can never fail this test, so rangeToString never returns null here.
        // Example: with range 0..100 and radix 16, "ff" parses to 255 and is rejected with
        // "Expected [0..100]. Found: 255".
        if (longValue < minimum || longValue > maximum) {
          sink.reject(value, "Number out of range. Expected " + rangeToString(minimum, maximum) + ". Found: " + longValue);
          return;
        }
      }
      sink.accept(value);      
    } catch (Throwable t) {
      sink.reject(value, "Expected long integer number. Found: " + value.toString());
    }
  }

  // =========================================================================
  // Parsing
  // =========================================================================

  @Override
  public Object coerce(Object input) {
    if (input == null)
      return null;
    else if (input instanceof Long)
      return input;
    else if (input instanceof Number)
      return ((Number) input).longValue();
    else if (input instanceof Collection)
      return super.parseAll((Collection) input);

    String string = input.toString();
    
    // Matching ignores case, so "Infinity" and "INFINITY" both map to the upper bound value.
    if (string.equalsIgnoreCase("infinity"))
      return Long.MAX_VALUE;
    else if (string.equalsIgnoreCase("-infinity"))
      return Long.MIN_VALUE;

    return Long.parseLong(string, radix);
  }
}
