package app.asset;

import java.io.IOException;

/**
 * Wraps a content stream and reports every block of bytes read to a transfer listener, whose
 * transfer() may stop the read by throwing (termination, abort).
 */
public class ProgressInputStream extends ArchiveEntry {

	private Transfer listener;
	private ArchiveEntry source;
	private boolean closeSource;

	/**
	 * @param listener
	 *            told the number of bytes of each read.
	 * @param source
	 *            the stream read.
	 * @param closeSource
	 *            whether closing this stream closes the source too.
	 */
	public ProgressInputStream(Transfer listener, ArchiveEntry source, boolean closeSource) {
		this.listener = listener;
		this.source = source;
		this.closeSource = closeSource;
	}

	@Override
	public long remaining() {
		return source.remaining();
	}

	@Override
	public long length() {
		return source.length();
	}

	@Override
	public String getName() {
		return source.getName();
	}

	@Override
	public String getType() {
		return source.getType();
	}

	@Override
	public int read() throws IOException {
		int b = source.read();
		// End of stream (-1) is not reported as a byte.
		if (b != -1) {
			report(1);
		}
		return b;
	}

	@Override
	public int read(byte[] b, int off, int len) throws IOException {
		int n = source.read(b, off, len);
		// Only positive counts are reported; 0 and -1 (end of stream) report nothing.
		if (n > 0) {
			report(n);
		}
		return n;
	}

	@Override
	public long skip(long n) throws IOException {
		long skipped = source.skip(n);
		// Skipped bytes count as transferred, as if they had been read.
		if (skipped > 0) {
			report(skipped);
		}
		return skipped;
	}

	@Override
	public void close() throws IOException {
		// Without closeSource, the source stays open for its owner to close.
		if (closeSource) {
			source.close();
		}
	}

	/**
	 * The listener's own exceptions (a terminated compile, a lost connection) pass through
	 * unchanged, so the code that started the transfer sees them.
	 */
	private void report(long n) throws IOException {
		// A null listener makes this a plain pass-through.
		if (listener == null) {
			return;
		}
		try {
			listener.transfer(n);
		} catch (IOException e) {
			throw e;
		} catch (Throwable t) {
			// Other throwables, checked ones included, go out unchanged and are not wrapped.
			throw ProgressOutputStream.rethrow(t);
		}
	}
}
