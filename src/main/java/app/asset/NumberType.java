/*
 * Checks, parses and prints float values between an inclusive minimum and maximum. isValid and
 * coerce both go through parseFloat, which accepts the words infinity and -infinity, but only
 * isValid applies the bounds. format widens the float to double and prints it in plain decimal
 * notation.
 */
package app.asset;

import java.text.DecimalFormat;

import lombok.SneakyThrows;

/**
 * Representation of, and syntax checking for, single precision floating
 * point values.
 *
 * A value must lie between a minimum and a maximum.
 */
public class NumberType extends ValueType {
 /**
  * A float type which admits any value from negative infinity to
  * positive infinity, inclusive.
  */
 public final static NumberType unbounded = new NumberType();

 /**
  * A float type which admits any non-negative value from 0 to
  * positive infinity, inclusive.
  */
 public final static NumberType nonNegative = new NumberType(0, Float.POSITIVE_INFINITY);

 private float min;
 private float max;

 /**
  * One formatter is shared by every caller, so each use locks it, since DecimalFormat is not
  * thread-safe.
  */
 private static DecimalFormat decimalFormat = new DecimalFormat("0.##################################################################");

 public NumberType() {
   min = Float.NEGATIVE_INFINITY;
   max = Float.POSITIVE_INFINITY;
 }

 public NumberType(float min, float max) {
   this.min = min;
   this.max = max;
 }

 public boolean matchesType(DataType st) {
   if (!super.matchesType(st)) {
     return false;
   }
   NumberType ts = (NumberType)st;

   if (this.min != ts.min) {
     return false;
   }

   if (this.max != ts.max) {
     return false;
   }

   return true;
 }

 public int getKind() {
   return 8;
 }

 public String getName() {
   return staticTypeName();
 }

 public static String staticTypeName() {
   return "float";
 }

 public boolean isValid(String str) {
   if (str == null) {
     return false;
   }

   float val;
   try {
     val = parseFloat(str);
   } catch (Throwable t) {
     return false;
   }
   // "NaN" parses and passes this test, because comparisons with NaN are false.
   if (val < min || val > max) {
     return false;
   }
   return true;
 }

 public Object coerce(Object value) {
   if (value instanceof Float) {
     return value;
   }
   // The checked Exception from parseFloat escapes through @SneakyThrows; the result is boxed to a
   // Float.
   return parseFloat(value.toString());
 }

 public String describe() {
   return "Single-precision 32-bit IEEE 754 floating point number in the range [" + String.valueOf(min) + "," + String.valueOf(max) + "]";
 }

 public String format(Object obj) {
   if (obj instanceof String) return (String)obj;
   // Widening exposes float rounding, so 0.1f prints as 0.100000001… rather than 0.1.
   double v = ((Float)obj).doubleValue();
   return formatFloat(v);
 }

 public static String formatFloat(double v) {
   if (v == Double.NEGATIVE_INFINITY) {
     return "-infinity";
   } else if (v == Double.POSITIVE_INFINITY) {
     return "infinity";
   } else {
     // Plain decimal notation, no exponent.
     synchronized (decimalFormat) {
       return decimalFormat.format(v);
     }
   }
 }

 @SneakyThrows
 public static float parseFloat(String str) {
   if (str == null) {
     throw new Exception("Null value cannot be converted to a floating point number.");
   }
   // Surrounding spaces are dropped and the infinity words are matched case-insensitively, so
   // "-Infinity " gives negative infinity.
   str = str.trim();

   if (str.equalsIgnoreCase("-infinity")) {
     return Float.NEGATIVE_INFINITY;
   }
   if (str.equalsIgnoreCase("infinity")) {
     return Float.POSITIVE_INFINITY;
   }

   float v;
   try {
     v = Float.parseFloat(str);
   } catch (Throwable t) {
     throw new Exception("Cannot convert \"" + str + "\" to floating point number");
   }
   return v;
 }

 public Class getJavaType() {
   return Float.class;
 }
}
