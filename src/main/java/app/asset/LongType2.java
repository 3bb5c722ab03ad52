/*
 * Restricts values to long within [min, max]. isValid parses the text with parseLong and checks
 * the bounds, coerce converts through parseLongOrDefault, and format and describe write numbers
 * back with formatLong. "infinity" and "-infinity" map to Long.MAX_VALUE and Long.MIN_VALUE and
 * back. Exceptions from the parse methods leave them unchecked through SneakyThrows.
 */
package app.asset;

import lombok.SneakyThrows;

/**
 * A data type used to restrict a property value to 64-bit signed integers.
 */
public class LongType2 extends ValueType {
	
    public static final LongType2 DEFAULT = new LongType2();
    public static final LongType2 NON_NEGATIVE = new LongType2(0L, Long.MAX_VALUE);
    public static final LongType2 POSITIVE = new LongType2(1L, Long.MAX_VALUE);
    public static final LongType2 NEGATIVE = new LongType2(Long.MIN_VALUE, -1L);

    private long min;
    private long max;
    private int radix;
    
    /**
     * Creates a new LongType with default values for min and max defined to match the
     * range of a 64-bit signed integer.
     */
    public LongType2 () {
        this.min = Long.MIN_VALUE;
        this.max = Long.MAX_VALUE;
        this.radix = 10;
    }

    /**
     * Creates a new LongType that defines the specified range of valid long values.
     */
    public LongType2 (long min, long max) {
        this.min = min;
        this.max = max;
        this.radix = 10;
    }
    
    @Override
    public boolean matchesType(DataType other) {
    	if (!super.matchesType(other)) return false;
    	LongType2 that = (LongType2)other;
    	if (this.min != that.min) return false;
    	if (this.max != that.max) return false;
    	if (this.radix != that.radix) return false;
    	return true;
    }

    @Override
    public int getKind() {
        return 12;
    }

    @Override
    public String getName() {
    	return typeName();
    }

    public static String typeName() {
    	return "long";
    }
    
    @Override
    public boolean isValid(String v) {
    	if (v == null) return false;
    	try {
    		long iValue = parseLong(v);
    		// Example for NEGATIVE: "-infinity" parses to Long.MIN_VALUE and passes, while "0"
    		// exceeds the max of -1 and fails.
    		if ((iValue < min) || (iValue > max)) return false;
    	}
    	catch (Throwable e) {
        	return false;    		
    	}
		return true;
   }

    @Override
    @SneakyThrows
    public Object coerce(Object p) {
    	if (p == null) throw new Exception("Null value cannot be converted to a long integer.");        
    	if (p instanceof Long) return p;
    	// Unlike isValid, which always parses in base 10, this uses the radix field. The defaultV
    	// of 0L is never returned here because p was checked for null above.
    	return new Long(parseLongOrDefault(p.toString(), 0L, radix));
    }

	@SneakyThrows
	public static long parseLong(String p) {
		if (p == null) throw new Exception("Null value cannot be converted to a long integer.");
		// Passing 10 fixes the base whatever radix the type holds. The null check comes first
		// because parseLongOrDefault would return the default of 0 instead of failing.
		return parseLongOrDefault(p, 0L, 10);
	}
	
	@SneakyThrows
	public static long parseLongOrDefault(String p, long defaultV, int radix) {
		if (p == null) return defaultV;
		p = p.trim();
		if (p.equalsIgnoreCase("-infinity")) return Long.MIN_VALUE;
		if (p.equalsIgnoreCase("infinity")) return Long.MAX_VALUE;
		try {
			return Long.parseLong(p, radix);
		}
		catch (Throwable e) {
			// Any parse failure, for example "12x" or a number outside the long range, is replaced
			// by this message naming the trimmed input.
			throw new Exception("Cannot convert \"" + p + "\" to long integer");
		}
	}
	
    @Override
    public String describe() {
    	return "Long (integer) number (base " + radix + ") in the range [" + formatLong(min, radix) + "," + formatLong(max, radix) + "]";
    }

    @Override
    public String format(Object v) {
		if (v instanceof String) return (String)v;
		return formatLong(((Number)v).longValue(), radix);
    }
    
	public static String formatLong(long p, int radix) {
		if (p == Long.MIN_VALUE) return "-infinity";
		if (p == Long.MAX_VALUE) return "infinity";
		String s = Long.toString(p, radix);
		if (radix != 10) s = s.toUpperCase();
		return s;
	}

    @Override
    public Class getJavaType() { return Long.class; }
    
}
