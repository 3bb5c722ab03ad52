/*
 * Static helpers that loop over InputStream reads and skips until a requested amount is handled,
 * differing in how they treat end of stream.
 */
package app.asset;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

public class StreamUtils {
    public static void readFully(InputStream in, byte[] b) throws IOException {
        readFully(in, b, 0, b.length);
    }

    public static void readFully(InputStream in, byte[] b, int off, int len)
            throws IOException {
        readBlock(in, b, off, len, true);
    }

    /**
     * On early EOF, returns false when failOnEOF is false, leaving the bytes already read in b;
     * otherwise throws EOFException with the count reached.
     */
    public static boolean readBlock(InputStream in, byte[] b, int off, int len,
            boolean failOnEOF) throws IOException {
        for (int offset = 0; offset < len;) {
            int read = in.read(b, off + offset, len - offset);
            if (read < 0) {
                if (failOnEOF) {
                    throw new EOFException("Read " + offset
                            + " byte(s), when expected to read: " + len
                            + " byte(s).");
                } else {
                    return false;
                }
            }
            offset += read;
        }
        return true;
    }

    public static void skipFully(InputStream in, long n) throws IOException {
        if (in == null) {
            throw new IOException("Attempt to skip bytes on null input stream");
        }
        long originalN = n;
        for (; n > 0L;) {
            long skipped = in.skip(n);
            // When skip returns 0, one read decides progress: a consumed byte counts as skipped,
            // while -1 ends with EOFException. Example: skipping 5 from a 3-byte stream reports 3
            // skipped.
            if (skipped > 0L) {
                n -= skipped;
            } else {
                // skip made no progress: fall back to reading a single byte
                if (in.read() != -1) {
                    n--;
                } else {
                    throw new EOFException("Expected to skip " + originalN
                            + " byte(s), but only skipped " + (originalN - n)
                            + " byte(s) before end of stream encountered");
                }
            }
        }
    }

    public static int readAvailable(InputStream in, byte[] b, int off, int len)
            throws IOException {
        int read;
        int offset;
        for (offset = 0; offset < len; offset += read) {
            read = in.read(b, off + offset, len - offset);
            if (read < 0) {
                // Returns -1 only when EOF comes before any byte; otherwise it returns the partial
                // count, e.g. 4 of 10 requested.
                if (offset == 0) {
                    return read;
                } else {
                    break;
                }
            }
        }
        return offset;
    }
}
