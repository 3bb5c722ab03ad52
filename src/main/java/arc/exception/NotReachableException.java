package arc.exception;

import java.io.IOException;

/**
 * Base of the errors raised when a peer can't be reached.
 */
@SuppressWarnings("serial")
public class NotReachableException extends IOException {

	/**
	 * An IOException, so handlers of input and output failures also catch it.
	 */
	public NotReachableException(String message, Throwable cause) {
		super(message, cause);
	}
}
