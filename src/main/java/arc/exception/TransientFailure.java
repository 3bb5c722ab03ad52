package arc.exception;

/**
 * A failure that may not happen again, so that the work that met it may be tried again.
 */
@SuppressWarnings("serial")
public class TransientFailure extends Exception {

	/**
	 * The cause is the failure that may not happen on a retry.
	 */
	public TransientFailure(Throwable cause) {
		super(cause);
	}

	public TransientFailure(String message, Throwable cause) {
		super(message, cause);
	}
}
