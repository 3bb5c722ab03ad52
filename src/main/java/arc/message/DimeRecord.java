package arc.message;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads one record of a DIME message (Direct Internet Message Encapsulation) from a stream. The
 * header is read on construction; the data is then read with {@link #read()} and
 * {@link #read(byte[], int, int)}. A chunked record is read as one record: its continuation
 * chunks are read as the data runs out.
 * <p>
 * Each chunk starts with a 12 byte header: VERSION (5 bits, 1), MB, ME, CF, TYPE_T (4 bits), 4
 * reserved bits, OPTIONS_LENGTH (16 bits), ID_LENGTH (16 bits), TYPE_LENGTH (16 bits) and
 * DATA_LENGTH (32 bits), all big-endian. The options, id, type and data follow, each padded with
 * zero bytes to a multiple of 4.
 */
public class DimeRecord {

	/**
	 * The DIME version this reader understands.
	 */
	public static final int VERSION = 1;

	/**
	 * TYPE_T values.
	 */
	public static final int TYPE_UNCHANGED = 0;
	public static final int TYPE_MEDIA_TYPE = 1;
	public static final int TYPE_ABSOLUTE_URI = 2;
	public static final int TYPE_UNKNOWN = 3;
	public static final int TYPE_NONE = 4;

	private final DataInputStream in;

	private boolean firstRecord;
	private boolean messageEnd;
	private boolean chunked;
	private int typeT;
	private String type;
	private String id;
	private byte[] options;

	/**
	 * Data length of the current chunk.
	 */
	private long chunkLength;
	/**
	 * Data bytes of the current chunk not read yet.
	 */
	private long chunkRemaining;
	/**
	 * Data bytes of the earlier chunks.
	 */
	private long previousChunks;
	/**
	 * Whether the padding after the last data byte has been skipped.
	 */
	private boolean paddingSkipped;

	/**
	 * Reads the header of the next record.
	 * 
	 * @throws EOFException
	 *             The stream ends before the header.
	 * @throws ExInvalidDIMEFormat
	 *             The header is not a valid DIME record header.
	 */
	public DimeRecord(InputStream input) throws IOException {
		// An existing DataInputStream is reused, so this record reads straight from the caller's
		// stream and stops where the next record's header begins, once its data is read or
		// skipped.
		this.in = input instanceof DataInputStream ? (DataInputStream) input : new DataInputStream(input);
		readChunkHeader(true);
	}

	private void readChunkHeader(boolean first) throws IOException {
		// At the end of the stream readUnsignedByte throws EOFException.
		int b0 = in.readUnsignedByte();
		int b1 = in.readUnsignedByte();
		// Version is the top 5 bits: b0 = 0x0E gives version 1, MB and ME set, CF clear.
		int version = b0 >>> 3;
		if (version != VERSION) {
			throw new ExInvalidDIMEFormat("Unsupported DIME version: " + version);
		}
		boolean mb = (b0 & 0x04) != 0;
		boolean me = (b0 & 0x02) != 0;
		boolean cf = (b0 & 0x01) != 0;
		// The low 4 bits of b1 are reserved and ignored.
		int t = b1 >>> 4;
		int optionsLength = in.readUnsignedShort();
		int idLength = in.readUnsignedShort();
		int typeLength = in.readUnsignedShort();
		// The mask keeps lengths of 2^31 bytes and more positive.
		long dataLength = in.readInt() & 0xFFFFFFFFL;

		// Read in header order; each field's padding is skipped so the data starts on the next
		// byte.
		byte[] opts = readPadded(optionsLength);
		byte[] idBytes = readPadded(idLength);
		byte[] typeBytes = readPadded(typeLength);

		if (first) {
			this.firstRecord = mb;
			this.typeT = t;
			this.options = opts;
			// A zero length gives null, not an empty string.
			this.id = idLength == 0 ? null : new String(idBytes, "UTF-8");
			this.type = typeLength == 0 ? null : new String(typeBytes, "UTF-8");
		} else {
			if (mb) {
				throw new ExInvalidDIMEFormat("A record chunk cannot begin a message.");
			}
			// A continuation chunk's options are read and dropped; it keeps the first chunk's type
			// and id.
			if (t != TYPE_UNCHANGED || typeLength != 0 || idLength != 0) {
				throw new ExInvalidDIMEFormat("A continuation chunk must have type UNCHANGED and no type or id.");
			}
			// Added before chunkLength is overwritten, so it sums the data of all earlier chunks.
			previousChunks += chunkLength;
		}
		this.messageEnd = me;
		this.chunked = cf;
		this.chunkLength = dataLength;
		this.chunkRemaining = dataLength;
		if (me && cf) {
			throw new ExInvalidDIMEFormat("The last record of a message cannot be chunked.");
		}
		// Empty data has no padding, so there is nothing to skip later.
		this.paddingSkipped = dataLength == 0;
	}

	private byte[] readPadded(int length) throws IOException {
		byte[] b = new byte[length];
		in.readFully(b);
		skipFully(padding(length));
		return b;
	}

	private static int padding(long length) {
		// The outer % 4 makes multiples of 4 give 0, not 4: length 5 gives 3, length 8 gives 0.
		return (int) ((4 - (length % 4)) % 4);
	}

	private void skipFully(long n) throws IOException {
		while (n > 0) {
			long s = in.skip(n);
			// skip may return 0 before the end; reading one byte tells a stalled skip from the end
			// of the stream.
			if (s <= 0) {
				if (in.read() == -1) {
					throw new EOFException("Unexpected end of DIME message");
				}
				s = 1;
			}
			n -= s;
		}
	}

	/**
	 * Moves to the next chunk when the current one has been read. Returns false at the end of the
	 * record.
	 */
	private boolean fill() throws IOException {
		// A loop, since a continuation chunk may hold no data.
		while (chunkRemaining == 0) {
			if (!chunked) {
				return false;
			}
			// Data of this chunk all read: skip its padding and read the next chunk header.
			skipFully(padding(chunkLength));
			readChunkHeader(false);
		}
		return true;
	}

	/**
	 * Skips the data padding once the last data byte of the record has been read.
	 */
	private void endOfData() throws IOException {
		if (chunkRemaining == 0 && !chunked && !paddingSkipped) {
			// Done as the last byte is read, so the stream is at the next record header without a
			// further read call.
			skipFully(padding(chunkLength));
			paddingSkipped = true;
		}
	}

	/**
	 * True when MB is set: the record begins a message.
	 */
	public boolean isFirstRecord() {
		return firstRecord;
	}

	/**
	 * True when ME is set on the last chunk read: the record ends the message.
	 */
	public boolean isMessageEnd() {
		return messageEnd;
	}

	/**
	 * The TYPE_T of the record: 0 unchanged, 1 media type, 2 absolute URI, 3 unknown, 4 none.
	 */
	public int getTypeT() {
		return typeT;
	}

	/**
	 * The type (a media type or URI), or null.
	 */
	public String getType() {
		return type;
	}

	/**
	 * The id, or null.
	 */
	public String getId() {
		return id;
	}

	/**
	 * The data length of the record, or -1 while more chunks are to come.
	 */
	public long getLength() {
		// The total is known only once the last chunk's header is read.
		if (chunked) {
			return -1;
		}
		return previousChunks + chunkLength;
	}

	/**
	 * Data bytes not read yet, or -1 while more chunks are to come.
	 */
	public long getRemaining() {
		if (chunked) {
			return -1;
		}
		// Counts the current chunk only, which is the whole rest of the record once it is the last
		// chunk.
		return chunkRemaining;
	}

	public int read() throws IOException {
		if (!fill()) {
			return -1;
		}
		int b = in.read();
		if (b == -1) {
			throw new EOFException("Unexpected end of DIME record");
		}
		chunkRemaining--;
		endOfData();
		return b;
	}

	public int read(byte[] b, int off, int len) throws IOException {
		if (len == 0) {
			return 0;
		}
		if (!fill()) {
			return -1;
		}
		// Limited to the current chunk so a read never runs into padding or the next header; it
		// may return fewer than len bytes before the end of the record.
		int n = (int) Math.min(len, chunkRemaining);
		int r = in.read(b, off, n);
		if (r == -1) {
			throw new EOFException("Unexpected end of DIME record");
		}
		chunkRemaining -= r;
		endOfData();
		return r;
	}

	/**
	 * Skips the rest of the record, including any continuation chunks.
	 */
	public void skipRecord() throws IOException {
		for (;;) {
			// The skipped data counts as read, so the last chunk's padding is skipped too.
			if (chunkRemaining > 0) {
				skipFully(chunkRemaining);
				chunkRemaining = 0;
				endOfData();
			}
			// fill moves on to each continuation chunk until the last one is drained.
			if (!fill()) {
				return;
			}
		}
	}

	/**
	 * The data is not a valid DIME message.
	 */
	@SuppressWarnings("serial")
	public static class ExInvalidDIMEFormat extends IOException {

		/**
		 * An IOException, so callers catching I/O errors also get format errors.
		 */
		public ExInvalidDIMEFormat(String message) {
			super(message);
		}
	}
}
