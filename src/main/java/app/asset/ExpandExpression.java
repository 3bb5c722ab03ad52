package app.asset;

/**
 * A filter of the members of an archive that is expanded on import: a file-name suffix or an
 * expression, with an optional type.
 */
public class ExpandExpression {

	/**
	 * Holds a suffix or an expression; this class does not tell them apart.
	 */
	private String value;
	private String type;

	public ExpandExpression(String value, String type) {
		this.value = value;
		this.type = type;
	}

	public String getValue() {
		return value;
	}

	/**
	 * The type of the filter, or null when it has none.
	 */
	public String getType() {
		return type;
	}
}
