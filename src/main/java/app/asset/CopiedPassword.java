/*
 * Runs the password through ArrayUtils.copy both when storing it and on every getPassword call,
 * unlike ArrayPassword.
 */
package app.asset;

public class CopiedPassword implements PasswordSource {
	private final char[] password;

	public CopiedPassword(char[] password) {
		this.password = ArrayUtils.copy(password);
	}

	public char[] getPassword() {
		return ArrayUtils.copy(this.password);
	}
}
