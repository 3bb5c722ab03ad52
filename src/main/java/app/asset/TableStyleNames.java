package app.asset;

/**
 * A {@code TableStyleNames} object contains the style name list arrays for
 * all the styles that a document builder table generates.
 */
public class TableStyleNames {

	/**
	 * Ordered from most to least specific, since findStyle returns the first name that matches.
	 */
	public static final String[] TABLE_NAMES = { "document.table", "table" };
	public static final String[] TABLE_LABEL_NAMES = { "document.table.label", "table.label" };
	public static final String[] TABLE_VALUE_NAMES = { "document.table.value", "table.value" };
}
