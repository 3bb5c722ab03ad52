package app.asset;

import java.text.NumberFormat;

/**
 * Number formatting for display.
 */
public class Numbers {

	/**
	 * The value with digit grouping in the default locale, e.g. 2147483647 as "2,147,483,647".
	 */
	public static String format(int value) {
		// A fresh formatter per call; NumberFormat instances are not thread-safe to share.
		return NumberFormat.getIntegerInstance().format(value);
	}
}
