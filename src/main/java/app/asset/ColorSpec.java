package app.asset;

/**
 * A colour value that can be turned into a javafx colour (see {@link ColorConverter}) or written
 * into a CSS style string.
 */
public interface ColorSpec {

	/**
	 * The colour as a CSS colour value, e.g. "rgb(252,134,148)".
	 */
	String toCss();
}
