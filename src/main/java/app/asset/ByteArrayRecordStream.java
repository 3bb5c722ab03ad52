/*
 * Seekable ArchiveEntry over a byte array that reads from position up to end. The constructor
 * fixes start at 0, so available(), remaining() and skip() all work from end minus position.
 */
package app.asset;

import java.io.IOException;

public class ByteArrayRecordStream extends ArchiveEntry {
    private int start;
    private int position;
    private byte[] data;
    private int end;

    public ByteArrayRecordStream(final byte[] source) {
        this.data = source;
        position = 0;
        start = 0;
        end = source.length;
    }

    public boolean isSeekable() {
        return true;
    }

    /**
     * Valid positions run from 0 to end - 1; for a 10-byte array seek(9) succeeds and seek(10)
     * throws.
     */
    public long seek(final long pos) throws IOException {
        if (pos < 0 || pos >= end) {
            throw new IOException("Attempt to seek past end of binary stream: seeking to pos " + pos
                    + ", when maxmimum position is: " + (end - 1));
        }

        position = start + (int) pos;
        return position;
    }

    public int available() {
        return (end - position) + start;
    }

    public int read() {
        if (position == end) {
            return -1;
        }

        // Converts to an unsigned value: byte -1 becomes 256 - 1 = 255.
        final byte b = data[position++];
        if (b < 0) {
            return 256 + b;
        }

        return b;
    }

    public int read(final byte[] b, final int off, final int _len) {
        // At the end this returns -1 even for a zero-length request.
        if (position == end) {
            return -1;
        }

        int len = _len;
        final int available = available();
        if (len > available) {
            len = available;
        }

        System.arraycopy(data, position, b, off, len);
        position += len;
        return len;
    }

    /**
     * Clamps to what remains; with 3 bytes left, skip(10) advances 3 and returns 3.
     */
    public long skip(long count) {
        final long remaining = remaining();
        if (count > remaining) {
            count = remaining;
        }

        position += count;
        return count;
    }

    public long remaining() {
        return available();
    }

    public long length() {
        return end;
    }

}
