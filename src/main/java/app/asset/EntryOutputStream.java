/*
 * Turns written bytes into numbered FileEntry2 chunks for a service and passes each to the
 * listener. When nothing is buffered, a write of at least chunkSize bytes goes out whole as one
 * chunk. Smaller writes collect in a buffer until it fills or is flushed. measure instead reads an
 * InputStream through in chunkSize reads. close flushes, then sends a flagged, dataless chunk with
 * the next index as an end marker. The listener must be set before any data moves, because chunks
 * are passed to it unchecked.
 */
package app.asset;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.DataFormatException;

public class EntryOutputStream extends OutputStream implements InputSizer {
	 
	private long id;
	private NamedItem service;
	/**
	 * This is the number the next chunk will take. Each data chunk uses it and advances it, so it
	 * also counts the data chunks sent.
	 */
	private long chunkIndex;
	private Filter listener;	
	/**
	 * A one-byte array reused by write(int), which avoids an allocation per byte.
	 */
	private byte[]	temp;
	private byte[]	buffer;
	
	private int chunkSize;
	private int bufferedCount;

	public EntryOutputStream(long id, NamedItem service, int chunkSize) {
		this.id = id;
		this.service = service;
		this.chunkIndex = 0;
		this.listener = null;
		this.buffer = null;
		this.chunkSize = chunkSize;
		temp = new byte[1];
		bufferedCount = 0;
	}

	public void setListener(Filter l) {
		listener = l;
	}

	/*----------------------------------------------------------------------
	 * Implementation of the java.io.OutputStream API
	 *----------------------------------------------------------------------*/
	public void write(int b) throws IOException {
		// Only the low eight bits of the int are kept, as OutputStream requires.
		temp[0] = (byte) (b & 0xff);
		write(temp, 0, 1);
	}

	public void write(byte[] buf, int off, int len) throws IOException {
		int n, off2, len2;

		off2 = off;
		len2 = len;

		// writeChunk may take fewer bytes than offered, so the loop repeats until all are
		// consumed. Any failure, including a listener error, is rethrown wrapped in an
		// IOException.
		while (len2 > 0) {
			try {
				n = writeChunk(buf, off2, len2);
				off2 += n;
				len2 -= n;
			} catch (Throwable t) {
				throw new IOException(t);
			}
		}
	}

	private int writeChunk(byte[] b, int off, int len)
			throws IOException, DataFormatException {
		FileEntry2 transfer;

		// Send large chunks directly when nothing is buffered
		if ((bufferedCount == 0) && (len >= chunkSize)) {
			transfer = new FileEntry2(id, service, chunkIndex++);
			transfer.writeData(1, b, off, len);
			transfer.setDataOffset(transfer.getSize());

			listener.process(transfer, null);

			return len;
		}

		// Buffer up small chunks
		int rem = chunkSize - bufferedCount;
		if (rem < len) {
			len = rem;
		}

		// If buffer doesn't exist, allocate one
		if (buffer == null) {
			buffer = new byte[chunkSize];
		}

		// Now buffer amount small enough
		System.arraycopy(b, off, buffer, bufferedCount, len);
		bufferedCount += len;

		if (bufferedCount == chunkSize) {
			flush();
		}

		return len;
	}

	
	/*----------------------------------------------------------------------
	 * Implementation of the InputSizer API
	 *----------------------------------------------------------------------*/
	public long measure(InputStream is) throws IOException {
		FileEntry2 transfer;
		int len = 0;
		long totalLength = 0;

		// len starts at 0, so reading continues until read returns -1; a zero-length read simply
		// tries again.
		while (len > -1) {
			try {
				if (buffer == null) {
					buffer = new byte[chunkSize];
				}
				len = is.read(buffer);
				if (len > 0) {
					transfer = new FileEntry2(id, service, chunkIndex++);
					transfer.setData(1, buffer, len);
					// Dropping the array after each chunk means the next read fills a fresh one
					// and never overwrites data passed to setData.
					buffer = null;
					transfer.setDataOffset(transfer.getSize());
					listener.process(transfer, null);					
					totalLength += len;
				}
			} catch (IOException ioe) {
				throw ioe;
			} catch (Throwable t) {
				throw new IOException(t);
			}
		}

		return totalLength;
	}

	public void flush() throws IOException {
		// An empty buffer sends nothing. The count is reset only after the listener succeeds, so a
		// failed send leaves the data buffered.
		if (bufferedCount == 0) {
			return;
		}
		FileEntry2 transfer = new FileEntry2(id, service, chunkIndex++);
		transfer.writeData(1, buffer, 0, bufferedCount);
		try {
			transfer.setDataOffset(transfer.getSize());
			listener.process(transfer, null);
		} catch (Throwable t) {
			throw new IOException(t);
		}
		bufferedCount = 0;
	}

	public void close() throws IOException {

		// A null service marks the stream as closed, which makes later close calls do nothing.
		if(service == null) {
			return;
		}
		
		// Make sure buffered amount is flushed
		flush();
		// The end marker reuses chunkIndex without advancing it, so getChunkCount still reports
		// only data chunks.
		FileEntry2 transfer = new FileEntry2(id, service, chunkIndex);
		transfer.setFlagged(true);
		try {
			listener.process(transfer, null);
		} catch (Throwable t) {
			throw new IOException(t);
		}
		service = null;
	}
	
	public long getChunkCount() {
		return chunkIndex;
	}

}
