package app.asset;

import java.io.StringReader;
import java.util.regex.Pattern;

/**
 * ListType2 describes the string value type.
 */

public class ListType2 extends ValueType implements Tag {

	/**
	 * Does this ValueType match the argument? I.e.,same name and type.
	 * @param other The other ValueType we are comparing to.
	 * 
	 */
	@Override
	public boolean matchesType(DataType other) {
		// The cast below is only reached after the superclass check has accepted other.
		if (!super.matchesType(other)) {
			return false;
		}
		ListType2 that = (ListType2) other;
		{
			if (this.minLength != that.minLength) {
				return (false);
			}
		}
		{
			if (this.maxLength != that.maxLength) {
				return (false);
			}
		}
		{
			if (this.scale != that.scale) {
				return (false);
			}
		}
		{
			if (!ValueUtil.equal(this.pattern, that.pattern)) {
				return (false);
			}
			// Pattern messages are compared only when a pattern is set; with no pattern they never
			// affect the match.
			if (this.pattern != null) {
				if (!Strings.equalsNullSafe(this.patternMessage, that.patternMessage)) {
					return (false);
				}
			}
		}
		{
			if (!ValueUtil.equal(this.dictionary, that.dictionary)) {
				return (false);
			}
		}
		{
			if (this.checkDictionary != that.checkDictionary) {
				return (false);
			}
		}
		{
			if (!this.caseMode.equals(that.caseMode)) {
				return (false);
			}
		}
		{
			if (this.nullable != that.nullable) {
				return (false);
			}
		}
		{
			if (this.multiplicity != that.multiplicity) {
				return (false);
			}
		}
		if (this.masked != that.masked) {
			return (false);
		}
		return (true);
	}

	/**
	 * Returns the kind of ValueType that this object represents.
	 * 
	 */
	@Override
	public int getKind() {
		return 14;
	}

	/**
	 * Returns the ValueType name that identifies this simple type.
	 * 
	 */
	@Override
	public String getName() {
		return typeName();
	}

	/**
	 * Returns the type name that this class represents.
	 * 
	 */
	public static String typeName() {
		return "string";
	}

	/**
	 * Sets the multiplicity of this field.
	 * @param multiplicity The desired multiplicity.
	 * 
	 */
	public void setMultiplicity(int multiplicity) {
		this.multiplicity = multiplicity;
	}

	/**
	 * Sets the longest valid length; Integer.MAX_VALUE means no upper bound.
	 * @param maxLength The desired maximum length.
	 */
	public void setMaxLength(int maxLength) {
		this.maxLength = maxLength;
	}

	/**
	 * Returns a description of the type as it would appear on a Field description.
	 * 
	 */
	@Override
	public String describe() {
		String result;

		// Integer.MAX_VALUE as maxLength means no upper bound, and a minLength of 1 is the
		// default, so neither is printed. Examples: (1, MAX) gives "String", (0, MAX) gives
		// "String[0..infinity]", (1, 40) gives "String[40]", (2, 40) gives "String[2..40]".
		if (this.maxLength == Integer.MAX_VALUE) {
			if (this.minLength == 1) {
				result = "String";
			} else {
				result = "String[" + this.minLength + "..infinity]";
			}
		} else {
			if (this.minLength == 1) {
				result = "String[" + this.maxLength + "]";
			} else {
				result = "String[" + this.minLength + ".." + this.maxLength + "]";
			}
		}

		if (this.pattern != null) {
			// A pattern message, when present, replaces the raw regular expression in the
			// description.
			if (this.patternMessage == null) {
				result = result + " matching regular expression: " + this.pattern.pattern();
			} else {
				result = result + ": " + this.patternMessage;
			}
		}
		if (this.dictionary != null) {
			result = result + " containing words from the dictionary " + this.dictionary.getName();
		}
		return (result);
	}

	/**
	 * Is "value" a legal value of this type?
	 * @param value To validate
	 * 
	 */
	@Override
	public boolean isValid(String value) {
		// A null value is valid only when minLength is zero or less, so ANY_LENGTH accepts null
		// and DEFAULT does not.
		if (value == null) {
			if (this.minLength > 0) {
				return (false);
			}
			return (true);
		}
		if (value.length() < this.minLength) {
			return (false);
		}
		if (value.length() > this.maxLength) {
			return (false);
		}
		if (this.pattern != null) {
			// matches() requires the whole value to match the pattern, not just a substring.
			if (!this.pattern.matcher(value).matches()) {
				return (false);
			}
		}
		// The dictionary is consulted only when checkDictionary is set. Any throwable from parsing
		// counts as invalid instead of propagating.
		if ((this.dictionary != null) && this.checkDictionary) {
			try {
				if (this.dictionary.getSpec().parse(new StringReader(value)) == false) {
					return (false);
				}
			} catch (Throwable e) {
				return (false);
			}
		}
		return (true);
	}

	/**
	 * If possible, coerces "value" to the type represented. This method much be idempotent:
	 * c(x)==c(c(x)).
	 * @param value To coerce to type
	 * 
	 */
	@Override
	public Object coerce(Object value) {
		if (value == null) {
			return (null);
		}
		// Idempotent because toString of a String yields an equal string, and null maps to null.
		return (value.toString());
	}

	/**
	 * Normalizes this value based on its type.
	 * @param value The value to normalize
	 * 
	 */
	@Override
	public String normalize(String value) {
		if (value == null) {
			return null;
		}
		// Any case mode other than MIXED, TITLE and UPPER lowercases the value.
		if (this.caseMode.equals(MIXED)) {
			return value;
		}
		if (this.caseMode.equals(TITLE)) {
			return Strings.capitalizeWords(value);
		}
		if (this.caseMode.equals(UPPER)) {
			return value.toUpperCase();
		}
		// to lower
		return value.toLowerCase();
	}

	/**
	 * Returns a formatted representation of this value.
	 * @param value The value to format
	 * 
	 */
	@Override
	public String format(Object value) {
		// value.toString() requires a non-null value, except when a masked value is hidden by the
		// flag.
		if (this.masked) {
			if (isUnmasked()) {
				return value.toString();
			}
			return "******";
		}
		return value.toString();
	}

	@Override
	public Class getJavaType() {
		return String.class;
	}

	/**
	 * Thread local flag; when set, masked values are formatted in the clear.
	 * 
	 */
	private static ThreadLocal maskingFlag = new ThreadLocal();

	/**
	 * Returns the current thread's flag and false when it was never set, so other threads are
	 * unaffected.
	 */
	public static boolean isUnmasked() {
		Boolean mf = (Boolean) maskingFlag.get();
		if (mf == null) {
			return false;
		}
		return mf.booleanValue();
	}

	/**
	 * Optional pattern that valid values must match.
	 * 
	 */
	private Pattern pattern = null;

	/**
	 * An optional message associated with a pattern.
	 * 
	 */
	private String patternMessage = null;

	/**
	 * Should we check the validity of a value of this type
	 * against the dictionary specified by the type?
	 * 
	 */
	private boolean checkDictionary = false;

	private int maxLength = Integer.MAX_VALUE;

	private int minLength = 1;

	public static final CaseMode MIXED = new CaseMode("mixed");

	/**
	 * The common case modes.
	 * 
	 */

	public static final CaseMode UPPER = new CaseMode("upper");

	public static final CaseMode LOWER = new CaseMode("lower");

	public static final CaseMode TITLE = new CaseMode("title");

	// Created after the case modes, which new instances use as their default.
	public static final ListType2 DEFAULT = new ListType2();

	/**
	 * Predefined type with unbounded multiplicity.
	 * 
	 */
	public static final ListType2 UNBOUNDED = new ListType2();

	public static final ListType2 ANY_LENGTH;

	public static final ListType2 UPPER_CASED;

	public static final ListType2 LOWER_CASED;

	public static final ListType2 TITLE_CASED;

	private int scale;

	/**
	 * The multiplicity of values of this type.
	 * 
	 */
	private int multiplicity = 1;

	private boolean nullable = true;

	private NamedRef dictionary = null;

	/**
	 * What is the normalised case of this.
	 * 
	 */
	private CaseMode caseMode = MIXED;

	/**
	 * Should values of this type be masked when formatted?
	 * 
	 */
	private boolean masked = false;

	static {
		// Runs after MIXED, UPPER, LOWER and TITLE are assigned, so the constructors below receive
		// non-null case modes.
		UNBOUNDED.setMultiplicity(Integer.MAX_VALUE);
		UPPER_CASED = new ListType2(UPPER);
		LOWER_CASED = new ListType2(LOWER);
		TITLE_CASED = new ListType2(TITLE);
		ANY_LENGTH = new ListType2(0, Integer.MAX_VALUE);
	}

	public ListType2() {
		super();
	}

	/**
	 * caseMode must not be null: matchesType and normalize call equals on it.
	 */
	public ListType2(CaseMode caseMode) {
		super();
		this.caseMode = caseMode;
	}

	/**
	 * Create a string-valued type with valid values of lengths between minLength and maxLength.
	 * 
	 */
	public ListType2(int minLength, int maxLength) {
		// Lengths are stored as given; pass Integer.MAX_VALUE as maxLength for no upper bound.
		super();
		this.minLength = minLength;
		this.maxLength = maxLength;
	}

}
