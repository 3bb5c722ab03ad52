package arc.identity;

import app.asset.ArgWriter;

/**
 * An identity, other than a user name and password, with which a user logs on.
 */
public interface LoginIdentity {

	/**
	 * Writes the details of the identity into the logon arguments.
	 */
	void writeDetails(ArgWriter w);

	/**
	 * Whether the identity is complete enough to use.
	 */
	boolean isValid();
}
