package app.asset;

/**
 * A special parameter value, kept as the text it was given as.
 */
public class SpecialValueHolder {

	private String value;

	public SpecialValueHolder(String value) {
		this.value = value;
	}

	@Override
	public String toString() {
		// The text comes back exactly as given, null included.
		return value;
	}
}
