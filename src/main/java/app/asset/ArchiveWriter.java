/*
 * Serializes file entries into a binary archive stream. start() writes a file header and launches
 * a thread. process() adds entries to a bounded queue, and run() takes them off with dequeue() and
 * writes each one as an entry, link or directory record. Every record is built in the shared
 * header buffer and written through writeBytes(), which keeps bytesWritten as the running stream
 * offset that the BatchWriter index and the returned offsets rely on. A failure inside run() is
 * stored, reported to the attached handlers and rethrown to the next caller of process() or
 * finish().
 */
package app.asset;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.zip.CRC32;

public class ArchiveWriter implements Filter {

	private OutputStream             out;

	/**
	 * Count of bytes successfully written to out. It serves as the stream offset recorded for
	 * index entries and returned by writeSeek() and writeData().
	 */
	private long                     bytesWritten;
	/**
	 * Offset where the most recent entry record began; directory records reuse it for their index
	 * row.
	 */
	private long                     entryOffset;
	/**
	 * Data offset of the last entry plus the data offsets of the links written after it, passed on
	 * to the index.
	 */
	private long                     lastEntrySize;
	/**
	 * Scratch buffer reused for every record header; 52 bytes fits the largest one, an entry with
	 * CRC.
	 */
	private byte[]                   header;
	private BatchWriter              index;
	/**
	 * Null when checksums are off, which switches every entry and link header to its shorter
	 * length.
	 */
	private CRC32                    crc;
	private String                   name;
	/**
	 * Entries handed over by process() and consumed by dequeue(), guarded by this object's
	 * monitor.
	 */
	private List                     queue;
	/**
	 * Set by waitForDrain() so that dequeue() returns null once the queue is empty instead of
	 * waiting.
	 */
	private boolean                  finished;
	/**
	 * Failure caught in run(); rethrown to producers blocked or arriving in process() and to
	 * finish().
	 */
	private Throwable                error;
	/**
	 * True from start() until run() exits; waitForDrain() blocks while it is set.
	 */
	private boolean                  running;
	private Charset                  charset;
	/**
	 * process() blocks once this many entries are waiting.
	 */
	private int                      queueCapacity;
	private long                     entryCount;
	private long                     totalSize;
	private List                     listeners;

	/**
	 * Passing crc as true makes every entry and link header 8 bytes longer to carry a checksum.
	 */
	public ArchiveWriter(OutputStream out, boolean crc) {
		this.out = out;

		bytesWritten = 0;
		entryOffset = 0;
		header = new byte[52];
		index = new BatchWriter(this, 1000);
		this.crc = crc ? new CRC32() : null;
		name = null;
		queue = new LinkedList();
		finished = false;
		error = null;
		running = false;
		charset = null;
		queueCapacity = 20;
		entryCount = 0;
		totalSize = 0;
	}

	public void setName(String name) {

		this.name = name;
	}

	/**
	 * Must run before any entries are written: it sets the charset used to encode names, writes
	 * the file header, and sets running before the thread starts so an early finish() still waits.
	 */
	public void start() throws IOException {

		charset = Charset.forName("UTF8");

		writeHeader(name);
		running = true;
		new Thread(new ClosePanelTask(this), "Archive Writer").start();
	}

	/**
	 * Writes a fixed long, the value 3, the current time from Clock, the CRC flag and the name's
	 * byte length, then the name bytes. A null name records length 0 and writes nothing after it.
	 */
	private void writeHeader(String name) throws IOException {

		byte[] nameBytes = null;
		int len = 0;
		len = ByteCodec.putLong(header, len, 132623518077183L);
		len = ByteCodec.putValue(header, len, 3L);
		len = ByteCodec.putLong(header, len, Clock.currentTimeMillis());
		len = ByteCodec.putValue(header, len, (crc != null));
		if (name != null) {
			nameBytes = name.getBytes(charset);
		}
		if (nameBytes == null) {
			len = ByteCodec.putValue(header, len, 0L);
		} else {
			len = ByteCodec.putValue(header, len, nameBytes.length);
		}

		writeBytes(header, 0, len);
		if (nameBytes != null) {
			writeBytes(nameBytes, 0, nameBytes.length);
		}
	}

	/**
	 * Returns without queueing when the context is cancelled, and rethrows a stored failure before
	 * and during any wait.
	 */
	@Override
	public synchronized void process(FileEntry2 entry, Context context) {

		if (context != null && context.isCancelled()) {
			return;
		}
		if (error != null) {
			rethrow(error);
		}

		// Blocks while the queue is full; the failure is checked after each wakeup so setError()
		// ends the wait, and interruptions are ignored.
		while (queue.size() >= queueCapacity) {
			try {
				wait();
			} catch (Throwable tr) {}
			if (error != null) {
				rethrow(error);
			}
		}

		queue.add(entry);
		// Only the change from empty to one entry needs a wakeup, since dequeue() waits only on an
		// empty queue.
		if (queue.size() == 1) {
			notify();
		}
	}

	/**
	 * Blocks until the worker has written everything queued. A stored failure is rethrown before
	 * index.finish(), so a failed archive does not get its index finished.
	 */
	public void finish() throws IOException {

		waitForDrain();
		if (error != null) {
			rethrow(error);
		}
		index.finish(totalSize, entryCount);
	}

	/**
	 * Closes the stream once; later calls do nothing because out is set to null.
	 */
	public void close() throws IOException {

		if (out != null) {
			out.close();
			out = null;
		}
	}

	/**
	 * Entry record: type 1, total size, two ids and the order, data kind, data offset, name
	 * length, optional CRC, then the name and the content. For example, without CRC a 5-byte name
	 * and 100 bytes of content give size 44 + 5 + 100 = 149.
	 */
	private void writeEntry(FileEntry2 entry) throws IOException {

		int hdrlen;
		int namelen;
		long type;
		int size;
		int len;
		long crcValue;
		byte[] buf;

		// The data offset is counted into the archive total and starts a new lastEntrySize that
		// the following links add to.
		entryCount++;
		totalSize += entry.getDataOffset();
		lastEntrySize = entry.getDataOffset();
		type = 1;
		hdrlen = 44 + ((crc == null) ? 0 : 8);
		buf = entry.getEntry().getName().getBytes(charset);
		namelen = buf.length;
		size = hdrlen + namelen + entry.getSize();
		len = 0;
		len = ByteCodec.putValue(header, len, type);
		len = ByteCodec.putValue(header, len, size);
		len = ByteCodec.putLong(header, len, entry.getEntry().getId());
		len = ByteCodec.putLong(header, len, entry.getId());
		len = ByteCodec.putLong(header, len, entry.getEntry().getOrder());
		len = ByteCodec.putValue(header, len, entry.getDataKind());
		len = ByteCodec.putValue(header, len, entry.getDataOffset());
		len = ByteCodec.putValue(header, len, namelen);
		// The CRC object is reset each time so the checksum covers only this entry.
		if (crc != null) {
			crc.reset();
			crcValue = entry.getCrc(crc);
			len = ByteCodec.putLong(header, len, crcValue);
		}
		// Captured before the header is written, so the offset points at the start of this record.
		entryOffset = bytesWritten;
		if (crc == null) {
			writeBytes(header, 0, 44);
		} else {
			writeBytes(header, 0, 52);
		}
		writeBytes(buf, 0, namelen);
		// Without chunks the index gets the record start and the offset just past the name at
		// once.
		if (entry.hasChunks()) {
			writeChunks(entry.getChunks(), entry.getSize());
		} else {
			index.add(entry.getEntry(), entryOffset, bytesWritten, lastEntrySize);
		}
	}

	/**
	 * Link record: type 2, size, two ids, data kind, data offset and optional CRC (32 header
	 * bytes, or 40 with CRC), then the chunks. It adds to totalSize and lastEntrySize but not to
	 * entryCount, and it writes no index row.
	 */
	private void writeLink(FileEntry2 entry) throws IOException {

		int hdrlen;
		long type;
		int size;
		int len;
		long crcValue;

		totalSize += entry.getDataOffset();
		lastEntrySize += entry.getDataOffset();
		type = 2;
		hdrlen = 32 + ((crc == null) ? 0 : 8);
		size = hdrlen + entry.getSize();
		len = 0;
		len = ByteCodec.putValue(header, len, type);
		len = ByteCodec.putValue(header, len, size);
		len = ByteCodec.putLong(header, len, entry.getEntry().getId());
		len = ByteCodec.putLong(header, len, entry.getId());
		len = ByteCodec.putValue(header, len, entry.getDataKind());
		len = ByteCodec.putValue(header, len, entry.getDataOffset());
		if (crc != null) {
			crc.reset();
			crcValue = entry.getCrc(crc);
			len = ByteCodec.putLong(header, len, crcValue);
		}
		if (crc == null) {
			writeBytes(header, 0, 32);
		} else {
			writeBytes(header, 0, 40);
		}
		writeChunks(entry.getChunks(), entry.getSize());
	}

	/**
	 * Directory record of 24 fixed bytes holding two ids. It is indexed with the entryOffset and
	 * lastEntrySize left by the latest entry and links, so its index row depends on dispatch
	 * order.
	 */
	private void writeDirectory(FileEntry2 entry) throws IOException {

		int size;
		int len;
		long type;

		type = 3;
		size = 24;
		len = 0;
		len = ByteCodec.putValue(header, len, type);
		len = ByteCodec.putValue(header, len, size);
		len = ByteCodec.putLong(header, len, entry.getEntry().getId());
		len = ByteCodec.putLong(header, len, entry.getId());
		writeBytes(header, 0, 24);
		index.add(entry.getEntry(), entryOffset, bytesWritten, lastEntrySize);
	}

	/**
	 * Writes a 20-byte type 4 record whose size field adds 20 to size, so size 100 stores 120, and
	 * returns the offset where the record begins.
	 */
	protected long writeSeek(int start, int size, long offset) throws IOException {

		long offsetr;
		int len;

		offsetr = bytesWritten;

		len = 0;
		len = ByteCodec.putValue(header, len, 4L);
		len = ByteCodec.putValue(header, len, size + 20);
		len = ByteCodec.putLong(header, len, offset);
		len = ByteCodec.putValue(header, len, start);
		writeBytes(header, 0, 20);

		return offsetr;
	}

	/**
	 * Writes an 8-byte header of type 5 with the payload length, then the payload, and returns the
	 * record's start offset.
	 */
	protected long writeData(byte[] buf, int start, int size) throws IOException {

		long offsetr;
		int len;

		offsetr = bytesWritten;

		len = 0;
		len = ByteCodec.putValue(header, len, 5L);
		len = ByteCodec.putValue(header, len, size);
		writeBytes(header, 0, 8);
		writeBytes(buf, start, size);

		return offsetr;
	}

	/**
	 * Copies chunks in order until len bytes are written, cutting the chunk that crosses the
	 * limit. With len 10 and two 6-byte chunks it writes 6, then 4, and any later chunk writes 0
	 * bytes.
	 */
	protected void writeChunks(List chunks, int len) throws IOException {

		Iterator itr;
		int avail;
		int undersize;
		byte[] chunk;

		avail = len;
		itr = chunks.iterator();
		while (itr.hasNext()) {
			undersize = avail;
			chunk = (byte[]) itr.next();
			if (undersize > chunk.length) {
				undersize = chunk.length;
			}
			writeBytes(chunk, 0, undersize);
			avail -= undersize;
		}
	}

	/**
	 * bytesWritten advances only after out.write() returns, so a failed write leaves the offsets
	 * unchanged.
	 */
	protected void writeBytes(byte[] buf, int start, int size) throws IOException {

		try {
			out.write(buf, start, size);
			bytesWritten += size;
		} catch (IOException ioex) {
			throw ioex;
		}
	}

	/**
	 * Waits while the queue is empty and returns null only when finished is set and nothing
	 * remains, so entries queued before finish() are still written.
	 */
	private synchronized FileEntry2 dequeue() {

		FileEntry2 entry;

		while (queue.isEmpty()) {
			if (finished) {
				return null;
			}
			try {
				wait();
			} catch (Throwable tr) {}
		}

		entry = (FileEntry2) queue.remove(0);
		// The queue has just left the full state, so producers blocked in process() are woken.
		if (queue.size() == queueCapacity - 1) {
			notifyAll();
		}
		return entry;
	}

	/**
	 * Writes entries until dequeue() returns null. The first failure is stored, reported and ends
	 * the loop, leaving any still-queued entries unwritten; clearRunning() then wakes
	 * waitForDrain().
	 */
	protected void run() {

		FileEntry2 entry;

		entry = dequeue();
		while (entry != null) {
			try {
				dispatch(entry);
			} catch (Throwable tr) {
				setError(tr);
				notifyListeners(tr);
				break;
			}
			entry = dequeue();
		}
		clearRunning();
	}

	/**
	 * An id-zero entry becomes an entry record, a flagged one a directory record, and anything
	 * else a link record.
	 */
	private void dispatch(FileEntry2 entry) throws IOException {

		if (entry.isIdZero()) {
			writeEntry(entry);
		} else if (entry.isFlagged()) {
			writeDirectory(entry);
		} else {
			writeLink(entry);
		}
	}

	/**
	 * Wakes producers in process() and the caller in waitForDrain() so they see the failure.
	 */
	private synchronized void setError(Throwable tr) {

		error = tr;
		notifyAll();
	}

	/**
	 * Runs outside the monitor; with no handlers attached, nothing is reported.
	 */
	private void notifyListeners(Throwable tr) {

		Iterator itr;
		ThrowableHandler listener;

		if (listeners == null) {
			return;
		}
		itr = listeners.iterator();
		while (itr.hasNext()) {
			listener = (ThrowableHandler) itr.next();
			listener.handleError(this, tr);
		}
	}

	private synchronized void clearRunning() {

		running = false;
		notifyAll();
	}

	/**
	 * Setting finished and waking dequeue() lets the worker exit after the last entry. If start()
	 * never ran, running is false and this returns at once.
	 */
	private synchronized void waitForDrain() {

		finished = true;
		notifyAll();
		while (running) {
			try {
				wait();
			} catch (Throwable tr) {}
			if (error != null) {
				rethrow(error);
			}
		}
	}

	/**
	 * Handlers go into a list that starts null until the first attach.
	 */
	@Override
	public void attach(ThrowableHandler ofType) {

		listeners = CollectionUtils.appendItem(listeners, ofType);
	}

	/* Throws the given throwable unchanged, checked or not */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> void rethrow(Throwable tr) throws T {

		throw (T) tr;
	}
}
