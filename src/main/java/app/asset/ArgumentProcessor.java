package app.asset;

/**
 * Gives the value to show for an argument, so that values such as passwords can be hidden.
 */
public interface ArgumentProcessor {

	/**
	 * Returns the text to show for this argument's value.
	 */
	String process(String name, String value);
}
