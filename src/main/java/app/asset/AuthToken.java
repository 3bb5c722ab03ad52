package app.asset;

/**
 * A token, issued by the server, that authenticates each request instead of a session.
 */
public interface AuthToken {

	/**
	 * The type of the token.
	 */
	String type();

	/**
	 * The token itself.
	 */
	String token();

	/**
	 * The application the token is bound to. Tokens that are not bound to an application return
	 * null.
	 */
	default String app() {
		// By default a token is unbound; a token bound to an application returns that application
		// instead.
		return null;
	}
}
