package arc.function;

/**
 * Thrown when a function needs the current element context (an XML path without an element) and
 * none is set.
 */
@SuppressWarnings("serial")
public class MissingElementContextException extends Exception {

	/**
	 * The message is fixed and names no path or function.
	 */
	public MissingElementContextException() {
		super("No element context in which to evaluate the path");
	}
}
