/*
 * Value type that accepts one fixed string: isValid and matchesType compare against it exactly,
 * while coerce and format pass values through.
 */
package app.asset;

public class ConstantType extends ValueType {

	public ConstantType(String value) {
		super();
		this.value = value;
	}

	@Override
	public boolean isConstant() {
		return true;
	}

	@Override
	public boolean matchesType(DataType vtype) {
		// The inherited check compares type names case-insensitively; after it, the class must
		// match and the stored values must be equal, compared case-sensitively.
		if (!super.matchesType(vtype)) {
			return false;
		}

		// Another type may share the name "constant", so check the class before the cast.
		if (!(vtype instanceof ConstantType)) {
			return false;
		}
		ConstantType ctype = (ConstantType) vtype;
		if (!this.value.equals(ctype.value)) {
			return false;
		}

		// All tests passed
		return true;
	}

	@Override
	public int getKind() {
		return 3;
	}

	@Override
	public String getName() {
		return typeName();
	}
	public static String typeName() {
		return "constant";
	}

	@Override
	public String describe() {
		return "constant value: " + this.value;
	}

	@Override
	public boolean isValid(String s) {
		// Exact, case-sensitive comparison; null is never valid.
		if (s == null) {
			return false;
		}
		return s.equals(value);
	}

	@Override
	public Object coerce(Object value) {
		return value;
	}

	@Override
	public String format(Object value) {
		return value.toString();
	}

	@Override
	public Class getJavaType() {
		return null;
	}

	private String value;
}
