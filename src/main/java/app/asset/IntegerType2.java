/*
 * Restricts values to int within [min, max]. isValid parses the text with parseInteger and checks
 * the bounds, coerce turns non-Integer values into Integer through the same parser, and format and
 * describe write numbers back with formatInteger. The words "infinity" and "-infinity" stand for
 * Integer.MAX_VALUE and Integer.MIN_VALUE in both directions, so DEFAULT describes its range as
 * [-infinity,infinity]. Both constructors set radix to 10.
 */
package app.asset;

import lombok.SneakyThrows;

/**
 * A data type used to restrict a property value to 32-bit signed integers.
 */
public class IntegerType2 extends ValueType {
	
    public static final IntegerType2 DEFAULT = new IntegerType2();
    public static final IntegerType2 NON_NEGATIVE = new IntegerType2(0, Integer.MAX_VALUE);
    public static final IntegerType2 POSITIVE = new IntegerType2(1, Integer.MAX_VALUE);
    public static final IntegerType2 NEGATIVE = new IntegerType2(Integer.MIN_VALUE, -1);

    private int min;
    private int max;
    private int radix;
    
    /**
     * Creates a new IntegerType with default values for min and max defined to match the
     * range of a 32-bit signed integer.
     */
    public IntegerType2() {
        this.min = Integer.MIN_VALUE;
        this.max = Integer.MAX_VALUE;
        this.radix = 10;
    }

    /**
     * Creates a new IntegerType that defines the specified range of valid integer values.
     */
    public IntegerType2(int _min, int _max) {
        min = _min;
        max = _max;
        radix = 10;
    }
    
    @Override
    public boolean matchesType(DataType other) {
    	if (!super.matchesType(other)) return false;
    	IntegerType2 that = (IntegerType2)other;
    	if (this.min != that.min) return false;
    	if (this.max != that.max) return false;
    	if (this.radix != that.radix) return false;
    	return true;
    }

    @Override
    public int getKind() {
        return 10;
    }

    @Override
    public String getName() {
    	return typeName();
    }

    public static String typeName() {
    	return "integer";
    }
    
    @Override
    public boolean isValid(String v) {
    	if (v == null) return false;
    	try {
    		int iValue = parseInteger(v);
    		// Example for NON_NEGATIVE: " 42 " is trimmed and accepted, and "-5" fails the lower
    		// bound. "abc" makes parseInt throw, and the catch turns that into false.
    		if ((iValue < min) || (iValue > max)) return false;
    	}
    	catch (Throwable e) {
        	return false;    		
    	}
		return true;
    }
    
    @Override
    public Object coerce(Object v) {
    	if (v instanceof Integer) return v;
    	return new Integer(parseInteger(v.toString()));
    }

    @Override
    public String describe() {
    	return "Integer number (base " + radix + ") in the range [" + formatInteger(min, radix) + "," + formatInteger(max, radix) + "]";
    }

	/**
	 * Exceptions leave this method unchecked through SneakyThrows, so callers need no throws
	 * clause. Parsing is always base 10, whatever radix a type holds.
	 */
	@SneakyThrows
	public static int parseInteger(String p) {
		if (p == null) throw new Exception("Null value cannot be converted to an integer.");
		p = p.trim();
		if (p.equalsIgnoreCase("-infinity")) return Integer.MIN_VALUE;
		if (p.equalsIgnoreCase("infinity")) return Integer.MAX_VALUE;
		return Integer.parseInt(p);
	}
    
	@SneakyThrows
	public static int parseIntegerOrDefault(String p, int defaultV, int radix) {
		// Unlike parseInteger, this returns defaultV for null. A parse failure is rethrown with
		// the offending text in the message.
		if (p == null) return defaultV;
		p = p.trim();
		if (p.equalsIgnoreCase("-infinity")) return Integer.MIN_VALUE;
		if (p.equalsIgnoreCase("infinity")) return Integer.MAX_VALUE;
		try {
			return Integer.parseInt(p, radix);
		}
		catch (Throwable e) {
			throw new Exception("Cannot convert \"" + p + "\" to integer");
		}
	}
	
	@Override
	public String format(Object p) {
		if (p instanceof String) return (String)p;
		// Values that are not Strings must be Numbers, or the cast throws. Output in a base other
		// than 10 is upper-cased, so 255 in base 16 gives "FF".
		return formatInteger(((Number)p).intValue(), radix);
	}

	
	public static String formatInteger(int p, int radix) {
		if (p == Integer.MIN_VALUE) return "-infinity";
		if (p == Integer.MAX_VALUE) return "infinity";
		String s = Integer.toString(p, radix);
		if (radix != 10) s = s.toUpperCase();
		return s;
	}

    @Override
    public Class getJavaType() { return Integer.class; }
    
}
