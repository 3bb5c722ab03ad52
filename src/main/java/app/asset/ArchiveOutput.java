package app.asset;

import java.io.IOException;
import java.io.OutputStream;

/**
 * The stream generated content is written to: bytes go through to the request stream, and closing
 * it only flushes, so the request stream stays open for the records that follow.
 */
public class ArchiveOutput extends OutputStream {

	private OutputStream out;

	public ArchiveOutput(OutputStream out) {
		this.out = out;
	}

	@Override
	public void write(int b) throws IOException {
		out.write(b);
	}

	@Override
	public void write(byte[] b, int off, int len) throws IOException {
		// Writes go straight through with no buffering of their own.
		out.write(b, off, len);
	}

	@Override
	public void flush() throws IOException {
		out.flush();
	}

	@Override
	public void close() throws IOException {
		out.flush();
	}
}
