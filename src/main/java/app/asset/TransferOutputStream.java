package app.asset;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes to an output stream and reports the bytes written to the transfer that is being sent.
 */
public class TransferOutputStream extends OutputStream {

	private final OutputStream out;

	private Transfer transfer;
	private boolean reversible;
	/**
	 * Bytes written for the transfer and not reported yet.
	 */
	private long pending;

	public TransferOutputStream(OutputStream out) {
		this.out = out;
	}

	/**
	 * Reports the bytes written from now on to the transfer, until {@link #flushTransfers()}.
	 * 
	 * @param transfer
	 *            Receives the byte counts.
	 * @param start
	 *            Bytes of the transfer that were sent before, reported first.
	 * @param reversible
	 *            Whether the sending may fail and be done again: the bytes are then reported only
	 *            once the transfer is flushed, so that a failed attempt reports nothing.
	 */
	public synchronized void send(Transfer transfer, long start, boolean reversible) {
		this.transfer = transfer;
		this.reversible = reversible;
		// Resetting drops any bytes held back for an earlier transfer that was never flushed, so
		// they are not reported to this one.
		this.pending = 0;
		if (start > 0) {
			// The earlier bytes are reported at once, even for a reversible transfer.
			report(start);
		}
	}

	/**
	 * Flushes the stream, reports what is still to be reported and ends the transfer.
	 */
	public synchronized void flushTransfers() {
		try {
			out.flush();
			if (transfer != null && pending > 0) {
				report(pending);
			}
		} catch (IOException e) {
			throw sneakyThrow(e);
		} finally {
			// Cleared in finally, so a failed flush or report still ends the transfer and later
			// writes are not counted.
			transfer = null;
			pending = 0;
		}
	}

	@Override
	public synchronized void write(int b) throws IOException {
		out.write(b);
		written(1);
	}

	@Override
	public synchronized void write(byte[] b, int off, int len) throws IOException {
		out.write(b, off, len);
		written(len);
	}

	@Override
	public void flush() throws IOException {
		// Reports nothing; only flushTransfers reports the held-back bytes.
		out.flush();
	}

	@Override
	public void close() throws IOException {
		out.close();
	}

	private void written(long n) {
		// Writes made outside a send, and empty writes, are not counted.
		if (transfer == null || n <= 0) {
			return;
		}
		if (reversible) {
			pending += n;
		} else {
			report(n);
		}
	}

	private void report(long n) {
		try {
			transfer.transfer(n);
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
