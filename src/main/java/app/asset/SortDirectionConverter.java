/*
 * Maps the saved sort preference to one of the SortBar's two options: null or "Ascending" gives
 * ascending, and any other string gives descending.
 */
package app.asset;

class SortDirectionConverter implements Transformer2 {

	final SortBar                    owner;

	SortDirectionConverter(SortBar owner) {
		this.owner = owner;
	}

	public SortOption toOption(String p) {

		SortOption defaultOption;

		if (p == null || p.equals("Ascending")) {
			defaultOption = owner.ascendingOption;
		} else {
			defaultOption = owner.descendingOption;
		}
		return defaultOption;
	}

	@Override
	public Object transform(Object arg0) {
		return toOption((String) arg0);
	}
}
