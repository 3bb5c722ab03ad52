package arc.function.parser;

/**
 * Thrown when a variable is assigned while no variable context (scope) is current.
 */
@SuppressWarnings("serial")
public class ExNoScope extends RuntimeException {

	/**
	 * Unchecked, so assignment code can throw it without declaring it.
	 */
	public ExNoScope() {
		super("No variable scope in which to assign the variable");
	}
}
