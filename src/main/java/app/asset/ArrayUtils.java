package app.asset;

import java.io.File;

/**
 * Null-safe array helpers.
 */
public class ArrayUtils {

	/**
	 * The number of elements, 0 for null.
	 */
	public static int length(File[] array) {
		return array == null ? 0 : array.length;
	}

	/**
	 * A new array with the same characters, or null for null.
	 */
	public static char[] copy(char[] array) {
		// The clone is a separate array, so changing one leaves the other alone.
		return array == null ? null : array.clone();
	}
}
