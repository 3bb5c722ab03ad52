package arc.gui.jfx.widget.input;

import app.asset.NumberFilter;

public enum NumberBox$Format {

	UNSIGNED_INTEGER, SIGNED_INTEGER, UNSIGNED_REAL, SIGNED_REAL;

	/**
	 * The integer formats allow no fraction digits, and the boolean says whether a sign is
	 * allowed. The default branch gives a signed real filter.
	 */
	public NumberFilter filter() {
		switch (this) {

		case UNSIGNED_INTEGER: {
			NumberFilter filter = new NumberFilter(false);
			filter.setMaxFractionDigits(0);
			return filter;
		}

		case SIGNED_INTEGER: {
			NumberFilter filter = new NumberFilter(true);
			filter.setMaxFractionDigits(0);
			return filter;
		}

		case UNSIGNED_REAL: {
			return new NumberFilter(false);
		}

		case SIGNED_REAL: {
			return new NumberFilter(true);
		}

		default: {
			return new NumberFilter(true);
		}
		}
	}
}
