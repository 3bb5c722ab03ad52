package app.asset;

import java.util.Collection;

/**
 * Integer data type with an inclusive range and a parse radix; Integer.MIN_VALUE and
 * Integer.MAX_VALUE stand for unbounded ends.
 */
public class IntegerType extends NumericType {
  public static final IntegerType DEFAULT = new IntegerType();
  public static final IntegerType NON_NEGATIVE = new IntegerType(0, Integer.MAX_VALUE, 10); 
  public static final IntegerType POSITIVE = new IntegerType(1, Integer.MAX_VALUE, 10); 
  
  private int radix;
  private int minimum;
  private int maximum;
  
  /**
   * Constructs default integer format
   */
  public IntegerType() {
    // Full int range, so describe() returns null when radix stays 10.
    this(Integer.MIN_VALUE, Integer.MAX_VALUE, 10);
  }
 
  
  public IntegerType(int minimum, int maximum) {
    this(minimum, maximum, 10);
  }
  
  /**
   * Constructs integer format with the given range and radix. The radix is used when
   * parsing values.
   */
  public IntegerType(int minimum, int maximum, int radix) {
    // Range order is not checked; minimum greater than maximum makes validate reject every
    // non-null number.
    super("integer");

    this.minimum = minimum;
    this.maximum = maximum;
    
    this.radix = radix;
  }
  /**
   * Constructs IntegerType from its XML definition, reading the radix, minimum and
   * maximum attributes.
   * @param definition
   */
  public IntegerType(XmlElement definition) {
    super("integer");
    
    // Radix is read first because minimum and maximum are parsed in that radix, so "ff" with radix
    // 16 gives 255.
    radix = definition.getInt(attributeName(getTypeName(), "radix"), 10);
    minimum = definition.getInt(attributeName(getTypeName(), "minimum"), Integer.MIN_VALUE, radix);
    maximum = definition.getInt(attributeName(getTypeName(), "maximum"), Integer.MAX_VALUE, radix);  
  }
  
  /**
   * Returns the minimum value of this integer range, or Integer.MIN_VALUE
   */
  public int getMinimum() {
    return minimum;
  }
  
  /**
   * Returns the maximum value of this integer range, or Integer.MAX_VALUE
   */
  public int getMaximum() {
    return maximum;
  }

  /**
   * Returns null for an unbounded range; otherwise for example [0..-&#8734;]-style text such as
   * "[0..&#8734;]" for NON_NEGATIVE, with the infinity sign as an HTML entity.
   */
  private static String rangeToString(int minimum, int maximum) {
    if (minimum == Integer.MIN_VALUE && maximum == Integer.MAX_VALUE)
      return null;
    
    String output = "[";
    
    if (minimum == Integer.MIN_VALUE)
      output += "-&#8734;";
    else
      output += minimum;
        
    output += "..";
    
    if (maximum == Integer.MAX_VALUE)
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
    
    // Radix is only mentioned when it differs from 10, giving for example "[1..5], Radix: 16".
    if (radix != 10) {
      if (describe == null)
        describe = "Radix: " + radix;
      else
        describe += ", Radix: " + radix;
    }
    return describe;
  }
  
  /**
   * A coerced collection fails the Number cast and is rejected as a non-integer; a null value is
   * accepted.
   */
  @Override
  public void validate(Object value, ValidationSink sink) {
    try {
      Number number = (Number) coerce(value);
      
      if (number != null) {
        // Longs and doubles are narrowed by coerce, so 3000000000L wraps to a negative int before
        // the range check.
        int intValue = number.intValue();
        
        if (intValue < minimum || intValue > maximum) {
          sink.reject(value, "Number out of range. Expected " + rangeToString(minimum, maximum) + ". Found: " + intValue);
          return;
        }
      }
      sink.accept(value);      
    } catch (Throwable t) {
      // Throws NullPointerException if value is null and the cast failed.
      sink.reject(value, "Expected integer number. Found: " + value.toString());
    }
  }

  /**
   * Returns null for null, an Integer for numbers and parseable text, or an InvalidValue for text
   * that does not parse.
   */
  @Override
  public Object coerce(Object input) {
    if (input == null)
      return null;
    else if (input instanceof Integer)
      return input;
    else if (input instanceof Number)
      return ((Number) input).intValue();
    else if (input instanceof Collection)
      return super.parseAll((Collection) input);
    
    String string = input.toString();
    
    // "infinity" and "-infinity", in any case, map to the int extremes, matching the unbounded
    // markers in rangeToString.
    if (string.equalsIgnoreCase("infinity"))
      return Integer.MAX_VALUE;
    else if (string.equalsIgnoreCase("-infinity"))
      return Integer.MIN_VALUE;
    
    try {
      return Integer.parseInt(string, radix);
    } catch (Throwable t) {
      return new InvalidValue(this, input);
    }
  }
}
