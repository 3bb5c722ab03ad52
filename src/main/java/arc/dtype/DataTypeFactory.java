package arc.dtype;

import app.asset.DateUtils;

import java.util.Date;

/**
 * The plain text form of values of any type.
 */
public class DataTypeFactory {

	/**
	 * Dates are written in the server's form, dd-MMM-yyyy HH:mm:ss; other values as their
	 * toString. Null gives null.
	 */
	public static String format(Object value) {
		if (value == null) {
			return null;
		}
		// Subclasses of Date are also written in the date form.
		if (value instanceof Date) {
			return DateUtils.formatDateTimeWithSeconds((Date) value);
		}
		return value.toString();
	}
}
