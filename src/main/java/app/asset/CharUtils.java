package app.asset;

/**
 * Character tests.
 */
public class CharUtils {

	/**
	 * Whether the character is an ASCII letter, A to Z or a to z.
	 */
	public static boolean isLetter(char ch) {
		// Only ASCII letters count, so accented letters such as 'é' give false.
		return (ch >= 'A' && ch <= 'Z') || (ch >= 'a' && ch <= 'z');
	}
}
