package arc.exception;

/**
 * Base of the errors raised when a named thing does not exist.
 */
@SuppressWarnings("serial")
public class NotFoundException extends Exception {

	/**
	 * Checked, so callers must handle or declare a missing thing.
	 */
	public NotFoundException(String message) {
		super(message);
	}
}
