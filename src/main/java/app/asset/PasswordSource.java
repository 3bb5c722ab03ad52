/*
 * Supplies a password as a char array; implementations differ in which array they hand out.
 */
package app.asset;

public interface PasswordSource {

	 public abstract char[] getPassword();
}
