package arc.exception;

/**
 * Thrown when work stops because it was aborted.
 */
@SuppressWarnings("serial")
public class AbortedException extends RuntimeException {

	/**
	 * Unchecked, so it can leave methods that do not declare it.
	 */
	public AbortedException() {
		super("Aborted");
	}
}
