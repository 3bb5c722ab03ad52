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
	static final String NOT_FOUND = "arc.exception.NotFoundException";
	static final String ASSET_NOT_FOUND = "arc.mf.modules.asset.Asset$ExNotFound";
	static final String NAMESPACE_NOT_FOUND = "arc.mf.modules.asset.Namespace$ExNotFound";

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

	/** No asset with this id (or path=…). */
	static Fault noAsset(String id) {
		return new Fault(ASSET_NOT_FOUND, "Asset " + id + " does not exist", NOT_FOUND);
	}

	/** No namespace at this path. */
	static Fault noNamespace(String path) {
		return new Fault(NAMESPACE_NOT_FOUND, "Namespace '" + path + "' does not exist", NOT_FOUND);
	}

	/** Something else is missing: a share, a type, a task, …. */
	static Fault notFound(String what) {
		return new Fault(NOT_FOUND, what + " does not exist");
	}

	/** The arguments ask for something that can't be done. */
	static Fault invalid(String message) {
		return new Fault(BAD_ARGUMENTS, message);
	}

	/** A required argument is missing. */
	static Fault missing(String argument) {
		return new Fault(BAD_ARGUMENTS, "Missing argument '" + argument + "'");
	}
}
