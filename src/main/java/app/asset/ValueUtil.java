package app.asset;

/**
 * Null-safe comparison of values.
 */
public class ValueUtil {

	/**
	 * Two nulls are equal; a null and a non-null value are not. Otherwise the first value's
	 * equals decides.
	 */
	public static boolean equal(Object one, Object other) {
		if (one == null) {
			return other == null;
		}
		// Only the first value's equals is called, so an equals that is not symmetric makes the
		// argument order matter.
		return other != null && one.equals(other);
	}
}
