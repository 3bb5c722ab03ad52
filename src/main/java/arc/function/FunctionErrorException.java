package arc.function;

/**
 * Thrown when the evaluation of a function fails, e.g. through the {@code error()} function.
 */
@SuppressWarnings("serial")
public class FunctionErrorException extends Exception {

	/**
	 * The message is passed to Exception unchanged and returned by getMessage().
	 */
	public FunctionErrorException(String message) {
		super(message);
	}
}
