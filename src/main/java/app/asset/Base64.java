package app.asset;

import java.nio.charset.StandardCharsets;

/**
 * Base64 text encoding, e.g. for HTTP Basic credentials.
 */
public class Base64 {

	/**
	 * The standard Base64 form of the text's UTF-8 bytes. Null stays null.
	 */
	public static String encode(String text) {
		if (text == null) {
			return null;
		}
		// The text is encoded from its UTF-8 bytes, so é becomes two bytes and is written w6k=.
		return java.util.Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
	}
}
