/*
 * Converts a value into the type of a sample value, choosing the conversion from the sample's
 * runtime class. It handles strings, word lists, the six boxed number types, ranges, dates,
 * hierarchical ids and booleans. convert returns null when no rule applies or parsing fails, and
 * cast turns that null into a ClassCastException. Range samples recurse through convert once per
 * non-null bound, and number-to-number narrowing goes through the private convertNumber helper.
 */
package arc.utils;

import app.asset.WordMatcher;
import app.asset.BooleanType2;
import app.asset.DateParser;
import app.asset.Range;
import arc.mf.dtype.HierarchicalId;

import java.util.Collection;
import java.util.Date;
import java.util.regex.Pattern;

public class TypeCast {

	/**
	 * Never returns null, but convert can hand back obj itself unconverted (for an unlisted Number
	 * sample or a failed range bound), so a non-null result need not match the sample's type.
	 */
	public static Object cast(Object obj, Object typeExample) {
		Object result=convert(obj,typeExample);
		if (result==null) throw new ClassCastException("Cannot cast "+obj.getClass()+" to "+typeExample.getClass());
		return result;
	}

	/**
	 * Tests run in order and the first matching sample type wins, so a String sample yields
	 * toString even when obj is a Number; any sample type not listed below falls to the final
	 * null.
	 */
	public static Object convert(Object obj, Object typeExample) {
		// If typeExample is an instance of the class of obj then no conversion is needed - return the obj
		if (obj.getClass().isInstance(typeExample)) return obj;
		// If typeExample is a pattern or string then we convert to string
		if (typeExample instanceof String || typeExample instanceof Pattern) {
		    return obj.toString();
		}
		// If typeExample is a collection then assume string and split.
        else if (typeExample instanceof Collection && obj instanceof String) {
            // Only String inputs are split here; any other input with a Collection sample falls
            // through to the final null.
            return WordMatcher.splitWords(obj.toString());
        }
		// If typeExample is a number then try to convert
        else if (typeExample instanceof Number) {
            // Number to Number
            if (obj instanceof Number) {
                final Number in=(Number)obj;
                // Narrowing follows Java primitive conversion, so a Long 300 with a Byte sample
                // becomes 44 and a Double 2.9 with an Integer sample becomes 2.
                final Number out=convertNumber(in, (Number)typeExample);
                // Null from convertNumber means the sample is some other Number subclass, so the
                // input is returned as it is.
                return out==null ? in : out;
            }
            // String to number using special parsing methods
            else if (obj instanceof String) {
                final String s=(String)obj;
                // A malformed string such as "12a" makes parseInt throw and gives null; a Number
                // sample outside these six types exits the try and reaches the final null as well.
                try {
                    if (typeExample instanceof Byte) return new Byte(Byte.parseByte(s));
                    if (typeExample instanceof Short) return new Short(Short.parseShort(s));
                    if (typeExample instanceof Integer) return new Integer(Integer.parseInt(s));
                    if (typeExample instanceof Long) return new Long(Long.parseLong(s));
                    if (typeExample instanceof Float) return new Float(Float.parseFloat(s));
                    if (typeExample instanceof Double) return new Double(Double.parseDouble(s));
                }
                catch (Throwable ex) {
                    return null;
                }
            }
            // Date to long
            else if (typeExample instanceof Long && obj instanceof Date) {
                final Date date=(Date)obj;
                return new Long(date.getTime());
            }
        }
        // If the typeExample is a range then we create a range with inclusive bounds converted from obj
        else if (typeExample instanceof Range) {
            final Range range=(Range)typeExample;
            Comparable lower=null;
            Comparable upper=null;
            if (range.getLower()!=null) {
                // Each non-null bound picks its own target type by recursion, so with an Integer
                // lower bound and obj "5" the lower end becomes 5; a bound left null in the sample
                // stays null in the result.
                final Object lowerObject=convert(obj, range.getLower());
                if (lowerObject==null) {
                    // A failed or non-Comparable conversion of either bound abandons the range and
                    // returns obj unchanged rather than null.
                    return obj;
                }
                else if (!(lowerObject instanceof Comparable)) {
                    return obj;
                }
                else {
                    lower=(Comparable)lowerObject;
                }
            }
            if (range.getUpper()!=null) {
                final Object upperObject=convert(obj, range.getUpper());
                if (upperObject==null) {
                    return obj;
                }
                else if (!(upperObject instanceof Comparable)) {
                    return obj;
                }
                else {
                    upper=(Comparable)upperObject;
                }
            }
            return new Range(null,lower,true,upper,true);
        }
        else if (typeExample instanceof Date) {
            // A DateTime is unwrapped directly; everything else goes through its string form, and
            // an unparseable string gives null.
            if (obj instanceof DateTime) {
                return ((DateTime)obj).getDate();
            }
            else {
                try {
                    return DateParser.parseDateDefault(obj.toString());
                }
                catch (Throwable ex) {
                    return null;
                }
            }
        }
        else if (typeExample instanceof DateTime) {
            // Only a Date input is handled; other inputs with a DateTime sample fall through to
            // the final null.
            if (obj instanceof Date) {
                final Date date=(Date)obj;
                return new DateTime(date,true,true);
            }
        }
        else if (typeExample instanceof HierarchicalId) {
           if (obj instanceof Number) {
               final Number number=(Number)obj;
               // longValue truncates, so 7.9 gives a one-part id of 7.
               return new HierarchicalId(new long[]{number.longValue()});
           }
           else if (obj instanceof String) {
               final String s=(String)obj;
               try {
                   return HierarchicalId.parse(s);
               }
               catch (Throwable ex) {
                   return null;
               }
           }
        }
        else if (typeExample instanceof Boolean) {
            try {
                // Any input is parsed from its string form, and a parse failure gives null.
                String s=obj.toString();
                return new Boolean(BooleanType2.parseBoolean(s));
            }
            catch (Throwable ex) {
                return null;
            }
        }
        return null;
	}


	private static Number convertNumber(Number obj, Number typeExample) {
        if (typeExample instanceof Byte) return new Byte(obj.byteValue());
        if (typeExample instanceof Short) return new Short(obj.shortValue());
        if (typeExample instanceof Integer) return new Integer(obj.intValue());
        if (typeExample instanceof Long) return new Long(obj.longValue());
        if (typeExample instanceof Float) return new Float(obj.floatValue());
        if (typeExample instanceof Double) return new Double(obj.doubleValue());
        return null;
    }

	/** Bounding for casting */
	public enum Bound {
	    ANY, LOWER, UPPER
	}
}
