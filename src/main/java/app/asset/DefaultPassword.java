/*
 * Supplies one fixed password; every call returns the same shared static array.
 */
package app.asset;

public class DefaultPassword implements PasswordSource {
	private static final char[] defaultPassword = { 'P', 'L', 'A', 'C', 'E', 'H', 'O', 'L', 'D', 'E', 'R' };

	public char[] getPassword() {
		return defaultPassword;
	}

}
