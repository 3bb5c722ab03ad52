package app.asset;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Wraps an output stream and reports the bytes written to a transfer listener, whose transfer()
 * may stop the write by throwing (termination, abort).
 */
public class ProgressOutputStream extends OutputStream {

	private Transfer listener;
	private OutputStream out;
	private int reportSize;
	private boolean closeOutput;
	private long unreported;

	/**
	 * @param listener
	 *            told the number of bytes written.
	 * @param out
	 *            the stream written to.
	 * @param reportSize
	 *            the bytes gathered before each report; zero or less reports every write.
	 * @param closeOutput
	 *            whether closing this stream closes the wrapped stream too.
	 */
	public ProgressOutputStream(Transfer listener, OutputStream out, int reportSize, boolean closeOutput) {
		this.listener = listener;
		this.out = out;
		this.reportSize = reportSize;
		this.closeOutput = closeOutput;
		this.unreported = 0;
	}

	@Override
	public void write(int b) throws IOException {
		out.write(b);
		// Counted after the wrapped write, so bytes that failed to write are never reported.
		written(1);
	}

	@Override
	public void write(byte[] b, int off, int len) throws IOException {
		out.write(b, off, len);
		written(len);
	}

	@Override
	public void flush() throws IOException {
		out.flush();
		// A flush reports whatever has been gathered, even below reportSize.
		report();
	}

	@Override
	public void close() throws IOException {
		try {
			// The finally block closes the wrapped stream even when the flush or the listener
			// throws.
			flush();
		} finally {
			if (closeOutput) {
				out.close();
			}
		}
	}

	private void written(long n) throws IOException {
		unreported += n;
		// E.g. with reportSize 4096, 2000-byte writes report 6000 bytes on the third write.
		if (unreported >= reportSize) {
			report();
		}
	}

	private void report() throws IOException {
		if (listener == null || unreported == 0) {
			return;
		}
		long n = unreported;
		// Cleared before the call, so a listener that throws is not told the same bytes again.
		unreported = 0;
		try {
			listener.transfer(n);
		} catch (IOException e) {
			throw e;
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	/**
	 * Throws any throwable without declaring it, so the listener's checked exceptions reach the
	 * caller of the copy unchanged.
	 */
	@SuppressWarnings("unchecked")
	static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast is unchecked and erased, so the original throwable is thrown as is; the return
		// type only lets callers write "throw".
		throw (T) thrown;
	}
}
