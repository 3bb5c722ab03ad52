package app.asset;

/**
 * The domain part of an object identifier (domain:type:instance), held as its text value.
 */
public class Domain {

	private String value;

	public Domain(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}

	/**
	 * Domains match when their values are equal; throws NullPointerException if this value is null.
	 */
	public boolean matches(Domain domain) {
		// A null argument throws NullPointerException; a null value in the argument gives false.
		return getValue().equals(domain.getValue());
	}
}
