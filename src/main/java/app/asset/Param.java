package app.asset;

/**
 * A name and value pair, such as a URL parameter.
 */
public class Param {

	private final String name;
	private final String value;

	/**
	 * @param value
	 *            The value, or null for a bare parameter.
	 */
	public Param(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String name() {
		return name;
	}

	public String value() {
		return value;
	}

	@Override
	public String toString() {
		// A bare parameter prints as its name alone, e.g. "flag"; otherwise as "name=value", with
		// no escaping.
		return value == null ? name : name + "=" + value;
	}
}
