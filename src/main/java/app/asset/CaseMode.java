package app.asset;

/**
 * The case that the values of a string type are normalised to (mixed, upper, lower or title).
 */
public class CaseMode {

	private String name;

	public CaseMode(String name) {
		this.name = name;
	}

	/**
	 * Case modes are equal when their names are.
	 */
	@Override
	public boolean equals(Object object) {
		if (object instanceof CaseMode) {
			// Both equals and hashCode need a non-null name.
			return name.equals(((CaseMode) object).name);
		}
		return false;
	}

	@Override
	public int hashCode() {
		return name.hashCode();
	}
}
