package app.asset;

import java.io.IOException;

/**
 * Passes the bytes of a stream through and reports each amount read to a transfer, so the
 * transfer can show progress or stop the reading by throwing.
 */
public class MeteredStream extends ArchiveEntry {

	private final Transfer transfer;
	private final ArchiveEntry source;
	private final boolean closeSource;

	/**
	 * @param transfer
	 *            Receives the number of bytes of each read.
	 * @param source
	 *            The stream read.
	 * @param closeSource
	 *            Whether closing this stream closes the source; if not, the source is left for its
	 *            owner to close.
	 */
	public MeteredStream(Transfer transfer, ArchiveEntry source, boolean closeSource) {
		this.transfer = transfer;
		this.source = source;
		this.closeSource = closeSource;
		setName(source.getName());
	}

	@Override
	public int read() throws IOException {
		int b = source.read();
		if (b != -1) {
			count(1);
		}
		return b;
	}

	@Override
	public int read(byte[] b, int off, int len) throws IOException {
		int n = source.read(b, off, len);
		if (n > 0) {
			count(n);
		}
		return n;
	}

	private void count(long n) throws IOException {
		try {
			transfer.transfer(n);
		} catch (IOException e) {
			throw e;
		} catch (Throwable t) {
			// A termination of the transfer stops the reading as it is.
			throw sneakyThrow(t);
		}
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
	public void close() throws IOException {
		if (closeSource) {
			source.close();
		}
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
