/*
 * Wraps one content stream with its type, length and mode, and either copies it into an output
 * stream or drains it away. The constructors may compress or inflate the stream and fill in its
 * length. writeTo copies through copyContent and then tells any TransferListener2 whether it
 * succeeded. drain and closeAfterDrain read off whatever is left and close the stream.
 */
package app.asset;

import arc.archive.ArchiveXmlOutput;
import arc.file.matching.FileSystemCompiler;
import arc.message.DimeRecord;
import arc.mf.client.ServerClient;
import arc.streams.StreamCopy;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.List;
import java.util.zip.DataFormatException;

public class ContentTransfer {
	private String label;

	private int code;

	private String contentType;

	private ArchiveEntry stream;

	private long length;

	/**
	 * Long.MIN_VALUE means the source had no offset; otherwise this holds the offset read before
	 * any compressing or inflating wrapper is added.
	 */
	private long mark = Long.MIN_VALUE;

	private Object attachment;

	private int mode;

	private String note;

	private List listeners;

	public ContentTransfer(int code, String contentType, ArchiveEntry stream) throws IOException {
		this(code, contentType, stream, 1);
	}

	public ContentTransfer(int code, String contentType, ArchiveEntry stream, int mode) throws IOException {
		this(code, contentType, stream, -1L, mode);
	}

	public ContentTransfer(int code, String contentType, ArchiveEntry stream, long length, int mode) throws IOException {
		if ((stream != null) && stream.hasOffset()) {
			this.mark = stream.getOffset();
		}

		// mode 1: as is, 2: compress, 3: inflate
		switch (mode) {
		case 1: {
			break;
		}
		case 2: {
			stream = DeflateCompressor.compress(stream);
			break;
		}
		case 3: {
			stream = new CountingInputStream(new java.util.zip.InflaterInputStream(stream));
			break;
		}
		}

		// A mode outside 1 to 3 matches no case, so the stream stays unwrapped while the number is
		// still stored.
		this.stream = stream;
		this.length = length;
		if (this.stream != null) {
			this.stream.setName(contentType);
			// The length is read after wrapping, so it is whatever the wrapped stream reports.
			if (this.length == -1L) {
				this.length = this.stream.length();
			}
		}
		this.code = code;
		this.contentType = contentType;
		this.attachment = null;
		this.label = null;
		this.mode = mode;
		this.note = null;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getContentType() {
		return this.contentType;
	}

	public long getLength() {
		return this.length;
	}

	public ArchiveEntry getStream() throws DimeRecord.ExInvalidDIMEFormat, IOException {
		return this.stream;
	}

	public void setAttachment(Object obj) {
		this.attachment = obj;
	}

	public int getMode() {
		return this.mode;
	}

	public void drain() throws DimeRecord.ExInvalidDIMEFormat, IOException {
		// Allows 1000 ms and ignores the result. A stream that timed out is already closed by
		// drainWithin, while one that failed with an error stays open.
		closeAfterDrain(1000L);
	}

	public boolean closeAfterDrain(long timeout) throws IOException {
		// drain the stream and then close it.

		if (this.stream != null) {
			if (drainWithin(timeout)) {
				this.stream.close();
				this.stream = null;
				return true;
			}

			return false;
		}

		return true;
	}

	protected boolean drainWithin(long timeout) {
		if (this.stream == null) {
			return true;
		}

		// start timer
		long start = Clock.currentTimeMillis();

		try {
			// ask how many bytes to drain
			long remaining = this.stream.remaining();
			// -1 means the size is unknown, so reading continues until the stream reports its end.
			if (remaining == -1L) {
				remaining = Long.MAX_VALUE;
			}

			if (remaining > 0L) {
				// allocate a buffer to use for draining
				byte[] buffer = new byte[1024];

				while (true) {
					if (remaining <= 0L) {
						return true;
					}

					long count = remaining;
					// Reads at most 1024 bytes at a time: with 2500 bytes left, the reads ask for
					// 1024, 1024 and 452.
					if (count > buffer.length) {
						count = (long) buffer.length;
					}

					// read from the input stream
					int nRead = this.stream.read(buffer, 0, (int) count);
					if (nRead == -1) {
						return true;
					}

					if (nRead > 0) {
						remaining -= nRead;
						if (remaining == 0L) {
							return true;
						}
					}

					// The clock is checked only between reads, so one blocking read can run past
					// the timeout.
					if (Clock.currentTimeMillis() - start > timeout) {
						break;
					}
				}

				// timed out: close the stream
				this.stream.close();
				this.stream = null;
				return false;
			}

			return true;
		} catch (Throwable t) {
			// Any failure while draining gives false and leaves the stream open and still set.
			return false;
		}
	}

	protected void fireCompleted() {
		if (this.listeners != null) {
			for (Iterator i = this.listeners.iterator(); i.hasNext();) {
				TransferListener2 l = (TransferListener2) i.next();
				l.onComplete(this);
			}
		}
	}

	private void fireFailed(Throwable t) {
		if (this.listeners != null) {
			for (Iterator i = this.listeners.iterator(); i.hasNext();) {
				TransferListener2 l = (TransferListener2) i.next();
				l.onError(this, t);
			}
		}
	}

	public final void writeTo(OutputStream os, ArchiveSource cp)
			throws ArchiveXmlOutput.ExInvalidType,
			FileSystemCompiler.ExTerminated,
			DimeRecord.ExInvalidDIMEFormat,
			ServerClient.ExNotConnected, IOException, InterruptedException, DataFormatException {
		try {
			copyContent(os, cp);
			fireCompleted();
		} catch (Throwable t) {
			fireFailed(t);
			// Listeners hear of the failure first; the same throwable then reaches the caller
			// unchanged.
			throw t;
		}
	}

	protected void copyContent(OutputStream os, ArchiveSource cp)
			throws ArchiveXmlOutput.ExInvalidType,
			FileSystemCompiler.ExTerminated,
			DimeRecord.ExInvalidDIMEFormat,
			ServerClient.ExNotConnected, IOException, InterruptedException, DataFormatException {
		// Subclasses can override this to change the copy, and because writeTo is final the
		// listener calls still wrap it.
		StreamCopy.copy(getStream(), os, cp);
	}
}
