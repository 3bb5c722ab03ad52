package app.asset;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Small numeric helpers.
 */
public class Digits {

	/**
	 * -1, 0 or 1 as the value is negative, zero or positive.
	 */
	public static int sign(long value) {
		// Long.signum gives -1 for Long.MIN_VALUE too, with no negation and so no overflow.
		return Long.signum(value);
	}

	/**
	 * Whether the text is non-empty and made only of the digits 0 to 9.
	 */
	public static boolean isDigits(String text) {
		if (text == null || text.isEmpty()) {
			return false;
		}
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			// Only ASCII digits pass, so a sign such as '-' or '+' or any other Unicode digit
			// gives false.
			if (c < '0' || c > '9') {
				return false;
			}
		}
		return true;
	}

	/**
	 * Rounds half away from zero to the given number of decimal places, e.g. 2.345 to 2 places
	 * gives 2.35. Negative places round to tens, hundreds and so on. The value is taken as
	 * written in decimal, so 2.675 gives 2.68. Infinity and NaN are returned as they are.
	 */
	public static double round(double value, int places) {
		if (Double.isNaN(value) || Double.isInfinite(value)) {
			return value;
		}
		// valueOf goes through Double.toString, the shortest decimal that reads back as this
		// double; new BigDecimal(value) would see the exact binary value.
		return BigDecimal.valueOf(value).setScale(places, RoundingMode.HALF_UP).doubleValue();
	}
}
