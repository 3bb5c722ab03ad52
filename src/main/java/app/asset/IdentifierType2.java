/*
 * Validates identifier strings: isValid first applies the length limits, then checks the first
 * character with isIdentifierStart and each later one with isIdentifierPart, and both also accept
 * any character in extraChars. When namespaced is set, one ':' may appear after the first
 * character to separate a namespace from the identifier. DEFAULT accepts identifiers of length 1
 * or more without a namespace, and NAMESPACED allows the separator. Values are coerced and
 * formatted as the strings themselves.
 */
package app.asset;

/**
* Passed as a value for a property to specify that the property holds information that has an
* identifier type value.
 */
public class IdentifierType2 extends ValueType {

	private boolean namespaced;
	private int minLength;
	private int maxLength;
	private char extraChars[];

	public static final IdentifierType2 DEFAULT = new IdentifierType2();
	public static final IdentifierType2 NAMESPACED = new IdentifierType2(true, Integer.MAX_VALUE);
	
    /**
     * namespaced keeps its default of false here, so instances built this way have the same
     * settings as DEFAULT.
     */
    public IdentifierType2() {
    	minLength = 1;
    	maxLength = Integer.MAX_VALUE;
    	extraChars = null;
    }

    public IdentifierType2(boolean _namespaced, int _maxLength) {
    	this(_namespaced, 1, _maxLength);
    }

    public IdentifierType2(boolean _namespaced, int _minLength, int _maxLength) {
    	this(_namespaced, _minLength, _maxLength, null);
    }

    public IdentifierType2(boolean _namespaced, int _minLength, int _maxLength, char[] _extraChars) {
    	namespaced = _namespaced;
    	minLength = _minLength;
    	maxLength = _maxLength;
    	extraChars = _extraChars;
    }

    @Override
    public boolean matchesType(DataType other) {
       	if (!super.matchesType(other)) return false;
    	// The cast assumes super.matchesType has already rejected any other that is not an
    	// IdentifierType2; otherwise it would throw ClassCastException.
    	IdentifierType2 that = (IdentifierType2)other;
    	if (this.namespaced != that.namespaced) return false;
    	if (this.minLength != that.minLength) return false;
    	if (this.maxLength != that.maxLength) return false;
    	if (!ValueUtil.equal(this.extraChars, that.extraChars)) return false;
    	return true;
    }
    
    @Override
    public String format(Object value) {
    	return value.toString();
    }
    
    @Override
    public int getKind() {
        return 9;
    }

    @Override
    public String getName() {
    	return typeName();
    }

    public static String typeName() {
    	return "identifier";
    }
    
    @Override
    public boolean isValid(String v) {
    	boolean isValid = true;
    	// The length limits are checked before any character is examined.
    	if (v == null) return false;
    	// With the minLength of 1 that the shorter constructors set, an empty string fails here.
    	if (v.length() < minLength || v.length() > maxLength) return false;
    	boolean p_namespace = false;
    	for (int i = 0; i < v.length(); i++) {
    		char nc = v.charAt(i);
    		if (i == 0) {
    			if (!isIdentifierStart(nc, this.extraChars)) return false;
    		}
    		else if (nc == ':') {
    			if (namespaced) {
    				if (p_namespace) return false;
    				p_namespace = true;
    			} else return false;
    		}
    		else if (!isIdentifierPart(v.charAt(i), this.extraChars)) return false;
    	}
    	return isValid;
    }
    
    public static boolean isIdentifierStart(char p, char[] extraChars) {
    	if (Character.isLetter(p) || p == '_') return true;
    	if (extraChars != null) {
    		for (char allowed : extraChars) {
    			if (allowed == p) return true;
    		}
    	}
    	return false;
    }

    public static boolean isIdentifierPart(char p, char[] extraChars) {
    	// Later characters may also be digits, '-' or '.', which isIdentifierStart does not allow,
    	// so "a1-b.c" is valid while "1a" fails at its first character.
    	if (Character.isLetterOrDigit(p) || p == '_' || p == '-' || p == '.') return true;
    	if (extraChars != null) {
    		for (char allowed : extraChars) {
    			if (allowed == p) return true;
    		}
    	}
    	return false;
    }

    @Override
    public String describe() {
    	String namespacedT = ((namespaced) 
    	           ? "a namespace qualfied identifier - namespace separated by ':' is optional (e.g. ns:id)" 
    	           : "an identifier");
    	// A maxLength of Integer.MAX_VALUE is treated as no limit, so the length clause is left
    	// out of the text.
    	return namespacedT + ((maxLength == Integer.MAX_VALUE) 
    	       ? " that can include the following characters: " + "[a-z,A-Z,_] followed by any number of [a-z,A-Z,0-9,_,-,.]"
		   : " (up to " + maxLength + " characters) that can include the following characters: " + "[a-z,A-Z,_] followed by any number of [a-z,A-Z,0-9,_,-,.]");
    }

    @Override
    public Object coerce(Object v) {
    	return v;
    }
    @Override
    public Class getJavaType() { return null; }
    
}
