/*
 * Checks, parses and prints double values held between an inclusive minimum and maximum, with an
 * optional symbol table for named values. isValid tries the symbols first, then parses the text
 * and checks the bounds. coerce maps symbols, hands range text to Range.parse through a
 * DoubleConverter, and otherwise parses a plain number without checking the bounds. format turns
 * ranges back into symbol names where one matches, and spells infinities as words.
 */
package app.asset;

import java.text.DecimalFormat;
import java.util.List;

import lombok.SneakyThrows;

/**
 * Representation of, and syntax checking for, double precision floating
 * point values.
 *
 * A value must lie between a minimum and a maximum, or be one of an
 * optional set of symbolic values.
 */
public class DateType2 extends ValueType {
 /**
  * A float type which admits any value from negative infinity to
  * positive infinity, inclusive.
  */
 public final static DateType2 unbounded = new DateType2();

 /**
  * A float type which admits any non-negative value from 0 to
  * positive infinity, inclusive.
  */
 public final static DateType2 nonNegative = new DateType2(0, Double.POSITIVE_INFINITY);

 /**
  * Both bounds are inclusive; nonNegative accepts "0" and "infinity" but rejects "-0.5".
  */
 private double min;
 private double max;
 /**
  * symbols must be non-null for any symbol lookup; when it is null, only numbers and range text
  * are accepted.
  */
 private SymbolSet symbols = null;

 /**
  * One formatter is shared by every caller, so each use locks it, since DecimalFormat is not
  * thread-safe.
  */
 private static DecimalFormat decimalFormat = new DecimalFormat("0.##################################################################");

 public DateType2() {
   min = Double.NEGATIVE_INFINITY;
   max = Double.POSITIVE_INFINITY;
 }

 public DateType2(double min, double max) {
   this.min = min;
   this.max = max;
 }

 public boolean matchesType(DataType st) {
   if (!super.matchesType(st)) {
     return false;
   }
   DateType2 ts = (DateType2)st;

   if (this.min != ts.min) {
     return false;
   }

   if (this.max != ts.max) {
     return false;
   }

   if (!SymbolSet.sameSymbols(symbols, ts.symbols)) {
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
   return "double";
 }

 public boolean isValid(String str) {
   if (str == null) {
     return false;
   }
   if (symbols != null && symbols.contains(str)) {
     return true;
   }
   double val;
   try {
     // "NaN" parses successfully and passes the bounds test, because every comparison with NaN is
     // false.
     val = parseDouble(str);
   } catch (Throwable t) {
     return false;
   }
   if (val < min || val > max) {
     return false;
   }
   return true;
 }

 @SneakyThrows
 public Object coerce(Object value) {
   if (value instanceof Double) {
     return value;
   }

   // Symbols are looked up before range and number parsing, so a symbol name wins over any numeric
   // reading of the same text.
   if (symbols != null) {
     Object mapped = symbols.lookup(value.toString());
     if (mapped != null) {
       return mapped;
     }
   }

   String str = value.toString();
   // Range text becomes a Range object rather than a Double, and each of its bounds is read
   // through parseDouble.
   if (Range.isRangeSpec(str)) {
     return Range.parse(str, new DoubleConverter(this));
   }

   try {
     Double f = new Double(parseDouble(str));
     return f;
   } catch (Throwable t) {
     if (symbols != null) {
       List syms = symbols.names();
       // @SneakyThrows lets this checked Exception leave coerce without a throws clause.
       throw new Exception("Cannot convert \"" + value + "\" to double precision floating point number, or any of the following symbolic values: " + Strings.join(syms));
     } else {
       throw t;
     }
   }
 }

 public String describe() {
   return "A double-precision 64-bit IEEE 754 floating point number in the range [" + String.valueOf(min) + "," + String.valueOf(max) + "]";
 }

 public String format(Object obj) {
   if (obj instanceof String) return (String)obj;

   // A range that matches a symbol prints as that symbol's name, so coerce and format round-trip
   // it.
   if (obj instanceof Range) {
     if (symbols == null) {
       return obj.toString();
     }
     String symbol = symbols.nameOf((Range)obj);
     if (symbol != null) {
       return symbol;
     }
     return obj.toString();
   }

   // Any object other than a String, a Range or a Double fails this cast with ClassCastException.
   double v = ((Double)obj).doubleValue();
   return formatDouble(v);
 }

 public static String formatDouble(double v) {
   if (v == Double.NEGATIVE_INFINITY) {
     return "-infinity";
   } else if (v == Double.POSITIVE_INFINITY) {
     return "infinity";
   } else {
     // Plain decimal notation, no exponent.
     synchronized (decimalFormat) {
       // With no exponent and no trailing zeros, 1.5E10 prints as 15000000000 and 2.0 prints as 2.
       return decimalFormat.format(v);
     }
   }
 }

 @SneakyThrows
 public static double parseDouble(String str) {
   if (str == null) {
     throw new Exception("Null value cannot be converted to a floating point number.");
   }
   // Surrounding spaces are dropped and the words are matched case-insensitively, so " INFINITY "
   // gives positive infinity.
   str = str.trim();

   if (str.equalsIgnoreCase("-infinity")) {
     return Double.NEGATIVE_INFINITY;
   }
   if (str.equalsIgnoreCase("infinity")) {
     return Double.POSITIVE_INFINITY;
   }

   double v;
   try {
     v = Double.parseDouble(str);
   } catch (Throwable t) {
     throw new Exception("Cannot convert \"" + str + "\" to double precision floating point number");
   }
   return v;
 }

 public Class getJavaType() {
   return double.class;
 }
}
