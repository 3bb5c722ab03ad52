package app.asset;

/**
 * Passed as a value for a property to specify that the property holds information that has a 
 * keyword type value.
 */
public class KeywordType2 extends ValueType {

	public static final KeywordType2 DEFAULT = new KeywordType2();

	private NamedRef dictionary = null;

	public KeywordType2() {}
	
	@Override
	public boolean matchesType(DataType other) {
    	if (!super.matchesType(other)) return false;
    	return true;
	}
	
	@Override
	public int getKind() {
        return 17;
    }

    @Override
    public String getName() {
    	return typeName();
    }

    public static String typeName() {
    	return "keyword";
    }
    
    @Override
    public String describe() {
    	return ((dictionary == null) ? "a keyword" : "a term contained in the dictionary " + dictionary.getName());
    }

    @Override
    public boolean isValid(String v) {
    	if (v == null) return false;
    	if (dictionary != null) {
    		try {
    			// A term not found in the dictionary, or an exception from the lookup, makes the
    			// value invalid.
    			if (!dictionary.getSpec().hasKey(v)) return false;
    		}
    		catch (Throwable e) {
    			return false;
    		}
    	}
    	return true;
    }

    @Override
    public Object coerce(Object v) {
    	return v;    	
    }
    
    @Override
    public String format(Object v) {
    	return v.toString();
    }
    
    @Override
    public Class getJavaType() { return null; }
}
