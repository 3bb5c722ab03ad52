package app.asset;

// == ValueConstraint
// a constraint on a parameter value: the constraint value and its kind
public class ValueConstraint {

	// == CARRIER
	private String value;
	private int kind;

	/**
	 * The kind decides how getValue reads the stored text; equals compares the raw text, not the
	 * decoded one.
	 */
	public ValueConstraint(String value1, int type) {
		this.value = value1;
		this.kind = type;
	}

	public String getValue() {
		// kinds 4 and 5 hold an encoded value; return its text
		switch (getKind()) {
			case 4:
			case 5:
				try {
					return ValueParser.parse(value).getText();
				} catch (java.lang.Throwable ignored) {
					return null;
				}
			default:
				return value;
		}

	}

	public int getKind() {
		return kind;
	}

	public boolean equals(Object other) {
		ValueConstraint vc = (ValueConstraint) other;
		if (getKind() != vc.getKind())
			return false;
		if (!Strings.equalsNullSafe(value, vc.value))
			return false;
		return true;
	}
}

// EOF
