// Stand-in for the asset server: the short DIME reader and writer it answers the client with.
package stubs.server;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Standard DIME messages: a list of records, each with a type and bytes.
 */
final class Dime {

	static final int VERSION = 1;
	static final int TYPE_UNCHANGED = 0;
	static final int TYPE_MEDIA = 1;
	static final int TYPE_URI = 2;
	static final int TYPE_NONE = 4;

	/**
	 * One whole record (chunks joined): its media type or URI, and its bytes.
	 */
	static final class Record {
		final String type;
		final byte[] data;

		Record(String type, byte[] data) {
			this.type = type;
			this.data = data;
		}
	}

	private Dime() {
	}

	/**
	 * Reads every record of a message up to the one marked ME.
	 */
	static List<Record> read(InputStream stream) throws IOException {
		DataInputStream in = new DataInputStream(stream);
		List<Record> records = new ArrayList<>();
		ByteArrayOutputStream chunks = null;
		String chunkType = null;
		boolean end = false;
		while (!end) {
			int b0 = in.read();
			if (b0 < 0) {
				throw new EOFException("DIME message ends before its last record");
			}
			int b1 = in.readUnsignedByte();
			if (b0 >>> 3 != VERSION) {
				throw new IOException("Unsupported DIME version " + (b0 >>> 3));
			}
			boolean first = (b0 & 4) != 0;
			end = (b0 & 2) != 0;
			boolean chunked = (b0 & 1) != 0;
			int typeT = b1 >>> 4;
			int optionsLength = in.readUnsignedShort();
			int idLength = in.readUnsignedShort();
			int typeLength = in.readUnsignedShort();
			long dataLength = in.readInt() & 0xffffffffL;
			if (first != (records.isEmpty() && chunks == null)) {
				throw new IOException("DIME MB flag on the wrong record");
			}
			readPadded(in, optionsLength);
			readPadded(in, idLength);
			String type = new String(readPadded(in, typeLength), StandardCharsets.UTF_8);
			byte[] data = readPadded(in, dataLength);
			if (chunks != null) {
				// A continuation chunk: no type of its own.
				if (typeT != TYPE_UNCHANGED || typeLength != 0) {
					throw new IOException("DIME chunk continuation with a type");
				}
			} else if (typeT == TYPE_MEDIA || typeT == TYPE_URI) {
				chunkType = type;
				chunks = new ByteArrayOutputStream();
			} else if (typeT == TYPE_NONE && typeLength == 0) {
				chunkType = "application/octet-stream";
				chunks = new ByteArrayOutputStream();
			} else {
				// DIME also allows TYPE_T 3 (unknown) with an empty type field, but this reader
				// refuses it.
				throw new IOException("DIME record with TYPE_T " + typeT);
			}
			chunks.write(data);
			if (!chunked) {
				records.add(new Record(chunkType, chunks.toByteArray()));
				chunks = null;
			} else if (end) {
				throw new IOException("DIME message ends inside a chunked record");
			}
		}
		return records;
	}

	/**
	 * Writes records as one message: TYPE_T media type, no id or options, MB on the first, ME on the last.
	 */
	static byte[] write(List<Record> records) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (int i = 0; i < records.size(); i++) {
			Record r = records.get(i);
			byte[] type = r.type.getBytes(StandardCharsets.UTF_8);
			int flags = (i == 0 ? 4 : 0) | (i == records.size() - 1 ? 2 : 0);
			out.write(VERSION << 3 | flags);
			out.write(TYPE_MEDIA << 4);
			writeShort(out, 0);
			writeShort(out, 0);
			writeShort(out, type.length);
			writeShort(out, r.data.length >>> 16);
			writeShort(out, r.data.length & 0xffff);
			writePadded(out, type);
			writePadded(out, r.data);
		}
		return out.toByteArray();
	}

	private static byte[] readPadded(DataInputStream in, long length) throws IOException {
		// DIME lengths run to 2^32 - 1, but this reader refuses any length above Integer.MAX_VALUE
		// - 8, near the largest Java array.
		if (length > Integer.MAX_VALUE - 8) {
			throw new IOException("DIME record too large for the stand-in: " + length);
		}
		byte[] bytes = new byte[(int) length];
		in.readFully(bytes);
		in.readFully(new byte[pad(bytes.length)]);
		return bytes;
	}

	private static void writePadded(ByteArrayOutputStream out, byte[] bytes) {
		out.write(bytes, 0, bytes.length);
		out.write(new byte[pad(bytes.length)], 0, pad(bytes.length));
	}

	private static void writeShort(ByteArrayOutputStream out, int value) {
		out.write(value >>> 8 & 0xff);
		out.write(value & 0xff);
	}

	/** Zero bytes that bring a field of this length to a multiple of 4. */
	private static int pad(int length) {
		return (4 - length % 4) % 4;
	}
}
