package app.asset;

import java.text.ParseException;
import java.util.List;

// == ParamSpec
// Specification of a parameter: its name, value type, occurrence limits,
// an optional constraint and optional special values.
public abstract class ParamSpec {

	// -- CARRIER
	private ParamSpec parent = null;
	private String name;
	private ValueType type;
	private String description;
	// the default or fallback value for this parameter
	private String defaultValue;
	private String units;
	// how many times this parameter can appear in the parameter list
	private int minCount;
	private int maxCount;
	private boolean enabled;
	// Specifies the constraint to apply to the matching value
	private ValueConstraint constraint;
	private ValueConstraint fallbackConstraint;

	private boolean required;
	private String help;
	// may be null
	private java.util.List specialValues;

	// bit flags for behavior controls; flag 8 marks an optional parameter
	private byte flags = (byte) 4;

	/**
	 * The parent starts out null, the specification starts enabled and required, and it has no
	 * default or constraint.
	 */
	public ParamSpec(String name, ValueType metatype,
			String description, int min, int max) {
		this.parent = null;
		this.name = name;
		this.type = metatype;
		this.description = description;
		defaultValue = null;
		minCount = min;
		maxCount = max;
		enabled = true;
		constraint = null;
		fallbackConstraint = null;
		required = true;
	}

	// compares all properties of two specifications
	public boolean isSameAs(ParamSpec other) {
		if (!getClass().equals(other.getClass()))
			return false;
		if (!getName().equals(other.getName()))
			return false;
		if (!getType().matchesType(other.getType()))
			return false;
		if (!Strings.equalsNullSafe(getDescription(), other.getDescription()))
			return false;
		if (flags != other.flags)
			return false;

		if (!Strings.equalsNullSafe(defaultValue, other.defaultValue))
			return false;
		if (!Strings.equalsNullSafe(units, other.units))
			return false;
		if (minCount != other.minCount)
			return false;
		if (maxCount != other.maxCount)
			return false;

		// Two null constraints count as equal; one null and one set do not.
		if (constraint != null)
			if (other.constraint == null)
				return false;
			else if (!constraint.equals(other.constraint))
				return false;
			else {
				// equal constraints
			}
		else if (other.constraint != null)
			return false;
		if (!Strings.equalsNullSafe(help, other.help))
			return false;
		if (!ValueUtil.equal(specialValues, other.specialValues))
			return false;

		// we got it
		return true;
	}

	public boolean hasSameName(ParamSpec other) {
		if (!getName().equals(other.getName()))
			return false;
		return true;
	}

	public String getName() {
		return name;
	}

	public ParamSpec getParent() {
		return parent;
	}

	public ValueType getType() {
		return type;
	}

	// -- ParamSpec.hasSpecialValue(String)
	public boolean hasSpecialValue(String value) {
		if (specialValues == null)
			return false;

		for (SpecialValue sv : (List<SpecialValue>) specialValues) {
			if (sv.matches(value))
				return true;
		}

		return false;
	}

	public abstract String getTypeName();

	public String getDescription() {
		return description;
	}

	public int getMinOccurs() {
		return minCount;
	}

	public int getMaxOccurs() {
		return maxCount;
	}

	public ValueConstraint getConstraint() {
		return constraint;
	}

	/**
	 * A value matching one of the special values is wrapped unparsed, so the type never normalizes
	 * it.
	 */
	public Object parse(String value) throws ParseException {
		// a special value is kept as is
		if (hasSpecialValue(value)) {
			return new SpecialValueHolder(value);
		} else {
			return type.normalize(value);
		}
	}

	public String toString() {
		return getName();
	}

	// check if a parameter value is valid
	public boolean isValid(String value) {
		if (!isEnabled()) {
			// a disabled parameter is always valid
			return true;
		}
		if (hasSpecialValue(value))
			return true;
		if (!type.isValid(value))
			return false;
		// a constant constraint (kind 2) requires the value to equal the constant
		if (getConstraint() != null)
			if (getConstraint().getKind() == 2) {

				try {
					Object valobj = type.coerce(value);
					if (ValueUtil.equal(valobj, type.coerce(getConstraint().getValue())))
						return true;
					return false;
				}
				// something went wrong...
				catch (java.lang.Throwable ignored) {
					return false;
				}
			}
		// still valid!
		return true;
	}

	// describes the accepted values
	public String describeValue() {
		if (type == null)
			return "no value";
		String text = type.getDescription();
		if (getConstraint() != null && getConstraint().getKind() == 2)
			text = text + ": constrained to a constant value of: " + getConstraint().getValue();
		if (CollectionUtils.isNotEmpty(specialValues))
			text = text + ", or a special value: " + Strings.join(specialValues);
		return text;
	}

	// two specifications are equal if their type names are equal
	@Override
	public boolean equals(Object o) {
		ParamSpec other = (ParamSpec) o;
		return getTypeName().equals(other.getTypeName());
	}

	public boolean isOptional() {
		return BitUtils.hasFlags(flags, 8);
	}

	protected void setParent(ParamSpec spec) {
		parent = spec;
	}

	protected boolean isEnabled() {
		return enabled;
	}

}

// EOF
