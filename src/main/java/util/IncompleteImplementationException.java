package util;

/**
 * Signals that a feature is not implemented yet. Unchecked, so it can be raised from any method.
 */
public class IncompleteImplementationException extends RuntimeException {

	public IncompleteImplementationException(String message) {
		super(message);
	}

	/**
	 * Throws a new exception with the message.
	 */
	public static void raise(String message) {
		// This never returns normally, but it is declared void, so callers still need their own
		// return or throw after it.
		throw new IncompleteImplementationException(message);
	}

	/**
	 * Reports the missing feature on standard error and carries on.
	 */
	public static void report(String message) {
		// Nothing is thrown, so the caller carries on.
		System.err.println("Incomplete implementation: " + message);
	}
}
