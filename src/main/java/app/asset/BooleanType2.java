/*
 * Boolean value type: coerce parses text leniently, isValid accepts exactly six words in any case,
 * describe lists those words, and format writes true or false.
 */
package app.asset;

public class BooleanType2 extends ValueType {

	public static final String[] trueValues = {"yes", "true", "1"};
	public static final String[] falseValues = {"no", "0", "false"};
	
	/**
	 * A default instance of this class that can be used anywhere.
	 */
	public static final BooleanType2 INSTANCE = new BooleanType2();
	
	@Override
	public int getKind() {
		return 2;
	}

	@Override
	public String getName() {
		return typeName();
	}
	public static String typeName() {
		return "boolean";
	}
	
	@Override
	public Object coerce(Object value) {
		if (value instanceof Boolean) {
			return value;
		}
		// Any non-Boolean value is parsed from its text, so unrecognised text such as "maybe"
		// becomes false rather than failing.
		return new Boolean(parseBoolean(value.toString()));
	}

	public static boolean parseBoolean(String value) {
		return parseBooleanOrDefault(value, false);
	}
	
	/**
	 * "1" and "yes" (any case) give true; other text is true only if it is "true" ignoring case,
	 * so "no", "0" and "" give false. Only null yields def.
	 */
	public static boolean parseBooleanOrDefault(String value, boolean def) {
		if (value == null) {
			return def;
		}
		if (value.equals("1") || value.equalsIgnoreCase("yes")) {
			return true;
		} else {
			return Boolean.valueOf(value).booleanValue();
		}
	}
	
	public static String formatBoolean(boolean value) {
		return value ? "true" : "false";
	}

	@Override
	public String format(Object value) {
		// Strings pass through unformatted; any other value must be a Boolean, or the cast fails.
		if (value instanceof String) {
			return (String)value;
		} else {
			Boolean b = (Boolean)value;
			return formatBoolean(b.booleanValue());
		}
	}

	@Override
	public boolean isValid(String value) {
		//
		// Just check if it is there...
		//
		for (int i=0; i<trueChoices.length; i++) {
			// Case-insensitive membership test; null matches no word and is invalid.
			if (trueChoices[i].equalsIgnoreCase(value)) {
				return true;
			}
		}
		for (int i=0; i<falseChoices.length; i++) {
			if (falseChoices[i].equalsIgnoreCase(value)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public String describe() {
		// Produces "Boolean value where true is one of [yes,true,1] and false is one of
		// [no,0,false]".
		String str = "Boolean value where true is one of [";
		for (int i=0; i<trueChoices.length; i++) {
			if (i>0) {
				str += ",";
			}
			str += trueChoices[i];
		}
		str += "] and false is one of [";
		for (int i=0; i<falseChoices.length; i++) {
			if (i>0) {
				str += ",";
			}
			str += falseChoices[i];
		}
		return str + "]";
	}

	@Override
	public Class getJavaType() {
		return Boolean.class;
	}

	/**
	 * Instance references to the static word arrays, read by isValid and describe.
	 */
	private String[] trueChoices = trueValues;
	private String[] falseChoices = falseValues;
}
