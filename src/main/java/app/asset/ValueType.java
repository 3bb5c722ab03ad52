package app.asset;

import arc.mf.dtype.HierarchicalId;
import arc.dtype.XmlDocType;

import java.text.ParseException;

/**
 * Base for value types: name-based matching, validation, coercion and formatting.
 */
public abstract class ValueType extends DataType {

	/**
	 * Default method to see if two types match. The default implementation
	 * only compares type names.
	 */
	public boolean matchesType(DataType vtype) {
		return nameEquals(vtype.getName());
	}

	/**
	 * Utility method to just check if the name matches this type.
	 */
	public boolean nameEquals(String name) {
		// Name matching ignores case; a null name simply gives false.
		if (this.getName().equalsIgnoreCase(name)) {
			return true;
		}
		return false;
	}

	public abstract int getKind();
	public abstract String getName();

	public abstract String describe();

	public abstract boolean isValid(String value);

	public abstract Object coerce(Object value) throws HierarchicalId.ExNotHierarchicalId, XmlDocType.ExInvalid, ParseException;

	private static final ValueTypeHelper helper = new ValueTypeHelper();

	/**
	 * The format is ignored by default; subclasses may use it.
	 */
	public Object coerceWith(Object value, String format) throws HierarchicalId.ExNotHierarchicalId, XmlDocType.ExInvalid, ParseException {
		return coerce(value);
	}

	/**
	 * Returns the normalized form of a value; unchanged by default.
	 */
	public String normalize(String in) throws ParseException { return in; }

	public abstract String format(Object value);

	public boolean isConstant() {
		return false;
	}

	public boolean isNullable() {
		return true;
	}

	public abstract Class getJavaType();

	/**
	 * A value is accepted when its text is valid for this type; a null value is checked as null.
	 */
	@Override
	public void validate(Object value, ValidationSink sink) {
		String text = (value == null) ? null : value.toString();
		if (isValid(text)) {
			sink.accept(value);
		} else {
			sink.reject(value, "Expected " + describe() + ". Found: " + text);
		}
	}

	public String[] choices(Object existing) {
		return null;
	}
}
