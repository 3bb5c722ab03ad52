package app.asset;

/**
 * A sort choice: shown by its name (e.g. "A - Z") and stored by its value (e.g. "Ascending").
 */
public class SortOption {

	private final String name;
	private final String value;

	public SortOption(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	/**
	 * The text shown for the option; the same as its name, so the text reads back as the option.
	 */
	public String getLabel() {
		return name;
	}

	public String getValue() {
		return value;
	}

	/**
	 * Whether the option has the given value.
	 */
	public boolean matches(String value) {
		// This compares the stored value, never the shown name. A null argument gives false; a
		// null stored value throws NullPointerException.
		return this.value.equals(value);
	}

	@Override
	public String toString() {
		// Controls that show toString display the name.
		return name;
	}
}
