/*
 * Serves a fixed count of zero bytes, with a read position that reads advance, seek moves, and
 * remaining and tell report.
 */
package app.asset;

import java.util.Arrays;

/**
 * A stream of the given number of zero bytes, sent to measure a connection.
 */
public class ByteSource extends ArchiveEntry {

	private final long length;
	private long position;

	public ByteSource(long length) {
		this.length = length;
		this.position = 0;
	}

	@Override
	public int read() {
		if (position >= length) {
			return -1;
		}
		position++;
		return 0;
	}

	@Override
	public int read(byte[] b, int off, int len) {
		if (len == 0) {
			return 0;
		}
		if (position >= length) {
			return -1;
		}
		// Length 10, position 8, len 4: n is 2, then the next read returns -1.
		int n = (int) Math.min(len, length - position);
		Arrays.fill(b, off, off + n, (byte) 0);
		position += n;
		return n;
	}

	@Override
	public long remaining() {
		return length - position;
	}

	@Override
	public long length() {
		return length;
	}

	@Override
	public boolean isSeekable() {
		return true;
	}

	@Override
	public long seek(long pos) {
		// Clamped: seek(-5) gives 0, seek past the end gives length.
		position = Math.max(0, Math.min(pos, length));
		return position;
	}

	@Override
	public long tell() {
		return position;
	}
}
