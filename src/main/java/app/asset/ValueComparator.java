package app.asset;

import java.util.Date;

/**
 * Comparisons of expression values that are not both numbers (numbers are compared by
 * NumberComparator). Each method returns the sign of a minus b, or Integer.MIN_VALUE when it cannot
 * order the pair, so that the caller can try the next kind of comparison.
 */
public class ValueComparator {

	/**
	 * Compares as dates: both are dates, or one is a date and the other is text that parses as a
	 * date.
	 */
	public static int compareDates(Object a, Object b) {
		// Neither value is a date, so two strings are never compared as dates here; that is left
		// to the string comparison.
		if (!(a instanceof Date) && !(b instanceof Date)) {
			return Integer.MIN_VALUE;
		}
		Date da = asDate(a);
		Date db = asDate(b);
		// Text that does not parse as a date, or a value that is neither a date nor text, gives no
		// order.
		if (da == null || db == null) {
			return Integer.MIN_VALUE;
		}
		return Integer.signum(da.compareTo(db));
	}

	/**
	 * Compares the text of the values when at least one of them is text.
	 */
	public static int compareStrings(Object a, Object b) {
		if (a == null || b == null) {
			return Integer.MIN_VALUE;
		}
		if (!(a instanceof CharSequence) && !(b instanceof CharSequence)) {
			return Integer.MIN_VALUE;
		}
		return Integer.signum(a.toString().compareTo(b.toString()));
	}

	/**
	 * Compares values of the same class through their natural order.
	 */
	public static int compare(Object a, Object b) {
		// Only values of exactly the same class are ordered: an Integer and a Long, or a String
		// and a StringBuilder, give no order here.
		if (a == null || b == null || a.getClass() != b.getClass() || !(a instanceof Comparable)) {
			return Integer.MIN_VALUE;
		}
		return Integer.signum(((Comparable) a).compareTo(b));
	}

	/**
	 * The last resort: compares as dates when one is a date, else compares the text of the values.
	 */
	public static int compareFallback(Object a, Object b) {
		if (a == null || b == null) {
			return Integer.MIN_VALUE;
		}
		int result = compareDates(a, b);
		if (result != Integer.MIN_VALUE) {
			return result;
		}
		// Any two non-null values get an order here. Numbers fall back to text, so 10 sorts before
		// 9.
		return Integer.signum(a.toString().compareTo(b.toString()));
	}

	private static Date asDate(Object value) {
		if (value instanceof Date) {
			return (Date) value;
		}
		if (value instanceof CharSequence) {
			return DateFields.toDate(value);
		}
		return null;
	}
}
