/*
 * Holds a password char array and returns that same array reference on every call.
 */
package app.asset;

public class ArrayPassword implements PasswordSource {
	private char[] password;

	  public ArrayPassword(char[] password) {
	    this.password = password;
	  }

	  public char[] getPassword() {
	    return this.password;
	  }

}
