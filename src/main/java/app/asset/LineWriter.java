package app.asset;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Writes text, as ISO-8859-1 bytes, to a byte stream, as in an HTTP message head.
 */
public class LineWriter {

	private final OutputStream out;

	public LineWriter(OutputStream out) {
		this.out = out;
	}

	/**
	 * Writes the text as it is; line ends must be part of it.
	 */
	public void write(String text) throws IOException {
		// Characters outside ISO-8859-1 become '?', since that is how String.getBytes replaces
		// unmappable characters.
		out.write(text.getBytes(StandardCharsets.ISO_8859_1));
	}

	public void flush() throws IOException {
		out.flush();
	}
}
