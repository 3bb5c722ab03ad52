package app.asset;

import java.io.OutputStream;
import java.util.Objects;

/**
 * An output stream that discards everything written to it.
 */
public class NullOutputStream extends OutputStream {

	@Override
	public void write(int b) {
		// discarded
	}

	@Override
	public void write(byte[] b, int off, int len) {
		// Bad offsets or lengths are still rejected, as OutputStream's contract requires, though
		// nothing is written.
		Objects.checkFromIndexSize(off, len, b.length);
	}
}
