package app.asset;

import java.io.UnsupportedEncodingException;

/**
 * The bytes of a text in the given character set.
 */
public class TextSource extends ByteArrayRecordStream {

	public TextSource(String text, String charset) throws UnsupportedEncodingException {
		// A null text throws NullPointerException. An unknown charset name throws
		// UnsupportedEncodingException.
		super(text.getBytes(charset));
	}
}
