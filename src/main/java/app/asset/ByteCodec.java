package app.asset;

/**
 * Reads and writes numbers in byte arrays, most significant byte first (big-endian). A value is a
 * 4-byte int slot; a long takes 8 bytes. The put methods return the offset just past what they
 * wrote.
 */
public class ByteCodec {

	public static byte readByte(byte[] b, int offset) {
		return b[offset];
	}

	public static short readShort(byte[] b, int offset) {
		// The & 0xff stops sign extension, so the bytes 80 01 read as (short) 0x8001, that is
		// -32767.
		return (short) (((b[offset] & 0xff) << 8) | (b[offset + 1] & 0xff));
	}

	public static int readInt(byte[] b, int offset) {
		return ((b[offset] & 0xff) << 24)
				| ((b[offset + 1] & 0xff) << 16)
				| ((b[offset + 2] & 0xff) << 8)
				| (b[offset + 3] & 0xff);
	}

	public static long readLong(byte[] b, int offset) {
		// The low half is masked so that its sign cannot fill the high half; 00 00 00 00 FF FF FF
		// FF reads as 4294967295.
		return ((long) readInt(b, offset) << 32) | (readInt(b, offset + 4) & 0xffffffffL);
	}

	/**
	 * Writes the low 32 bits of the value into 4 bytes.
	 */
	public static int putValue(byte[] b, int offset, long value) {
		// Bits above the low 32 are dropped, so 0x100000001 is written 00 00 00 01.
		b[offset] = (byte) (value >>> 24);
		b[offset + 1] = (byte) (value >>> 16);
		b[offset + 2] = (byte) (value >>> 8);
		b[offset + 3] = (byte) value;
		return offset + 4;
	}

	/**
	 * Writes 1 for true and 0 for false into 4 bytes.
	 */
	public static int putValue(byte[] b, int offset, boolean value) {
		return putValue(b, offset, value ? 1L : 0L);
	}

	public static int putLong(byte[] b, int offset, long value) {
		// The high 32 bits are written first, then the low, which keeps the order big-endian.
		putValue(b, offset, value >>> 32);
		return putValue(b, offset + 4, value);
	}
}
