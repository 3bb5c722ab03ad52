// Stand-in for the asset server: the error a service call answers with.
package stubs.server;

/**
 * A failed service call: the error class name, its super class names and a message, sent as an error reply.
 */
final class Fault extends Exception {

	static final String SESSION_INVALID = "arc.mf.server.Session$ExSessionInvalid";
	static final String AUTHENTICATION = "arc.mf.authentication.Authentication$ExFailure";
	static final String NO_SUCH_SERVICE = "arc.mf.server.Services$ExServiceNotFound";
	static final String BAD_ARGUMENTS = "arc.mf.server.Services$ExInvalidArguments";

	final String error;
	final String[] superClasses;

	Fault(String error, String message, String... superClasses) {
		super(message);
		this.error = error;
		this.superClasses = superClasses;
	}

	static Fault sessionInvalid() {
		return new Fault(SESSION_INVALID, "Session is not valid");
	}

	/** A required argument is missing. */
	static Fault missing(String argument) {
		return new Fault(BAD_ARGUMENTS, "Missing argument '" + argument + "'");
	}
}
