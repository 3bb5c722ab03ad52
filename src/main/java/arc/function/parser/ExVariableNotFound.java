package arc.function.parser;

/**
 * Thrown when an expression reads a variable that is not defined in the current variable context.
 */
@SuppressWarnings("serial")
public class ExVariableNotFound extends RuntimeException {

	/**
	 * The name is put into the message as given; null prints as "null".
	 */
	public ExVariableNotFound(String name) {
		super("Variable not found: " + name);
	}
}
