package app.asset;

/**
 * An alternate identifier of an asset: a type and a value.
 */
public class AlternateId {

	private String type;
	private String value;

	public AlternateId(String type, String value) {
		this.type = type;
		this.value = value;
	}

	public String getType() {
		return type;
	}

	public String getValue() {
		return value;
	}

	@Override
	public String toString() {
		// Type and value joined by a colon: type "isbn", value "123" give "isbn: 123".
		return type + ": " + value;
	}
}
