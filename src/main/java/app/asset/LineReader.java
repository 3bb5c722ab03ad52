package app.asset;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads lines of text ending in LF (or CR LF) from a byte stream, one byte at a time, so that the
 * stream can be read on after the last line, as in an HTTP message head.
 */
public class LineReader {

	private final InputStream in;
	private final StringBuffer line = new StringBuffer();

	public LineReader(InputStream in) {
		this.in = in;
	}

	/**
	 * Reads the next line without its line end, or returns null at the end of the stream.
	 */
	public String readLine() throws IOException {
		// The buffer is reused, so it is cleared before each line.
		line.setLength(0);
		if (!read(in, line, false)) {
			return null;
		}
		return line.toString();
	}

	/**
	 * Reads one line into the buffer, without its line end. The bytes are taken as ISO-8859-1.
	 * 
	 * @param in
	 *            The stream.
	 * @param line
	 *            Receives the line.
	 * @param eofIsError
	 *            Whether an end of stream before the line end fails with EOFException; if not, the
	 *            text read so far is the line.
	 * @return False when the stream had ended before any byte of the line.
	 */
	public static boolean read(InputStream in, StringBuffer line, boolean eofIsError) throws IOException {
		// Bytes are read one at a time, so nothing past the line end is taken from the stream and
		// the body after an HTTP head can still be read.
		boolean any = false;
		for (;;) {
			int b = in.read();
			if (b == -1) {
				if (eofIsError) {
					throw new EOFException("Unexpected end of stream while reading a line");
				}
				// A last line with no LF still counts when at least one byte came; an empty stream
				// gives false.
				return any;
			}
			any = true;
			if (b == '\n') {
				int n = line.length();
				// A CR is dropped only right before the LF; a CR anywhere else stays in the line.
				if (n > 0 && line.charAt(n - 1) == '\r') {
					line.setLength(n - 1);
				}
				return true;
			}
			// Each byte maps to the char of the same value, which is ISO-8859-1.
			line.append((char) b);
		}
	}
}
