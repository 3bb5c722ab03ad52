/*
 * Serves the bytes of a string, encoded with a named charset, as a stream read from an in-memory
 * array. If encoding fails, the error is reported and the array stays null. After that,
 * read(byte[]) returns 0, read() returns -1, and both remaining and length return 0.
 */
package app.asset;

import java.io.UnsupportedEncodingException;

public class StringInputStream extends ArchiveEntry {
    private byte[] data;
    private int pos;

    public StringInputStream(String string, String encoding) {
        try {
            this.data = string.getBytes(encoding);
            this.pos = 0;
        } catch (UnsupportedEncodingException e) {
            LogHub.reportErrorWithMessage(
                    "Converting string of length " + string.length() + " to "
                            + encoding, e);
        } catch (Throwable e) {
            String msg = "Converting string of length " + string.length()
                    + " to " + encoding
                    + ". First part of string is: " + Strings.truncate(string, 10000);
            LogHub.reportErrorWithMessage(msg, e);
            Log.error(new Exception(msg, e));
        }
    }

    @Override
    public int read(byte[] b, int off, int len) {
        if (this.data == null) {
            return 0;
        }
        int remaining = (this.data.length - this.pos);
        if (len > remaining) {
            if (remaining == 0) {
                return -1; // end of stream
            }
            // Example: with 10 bytes, pos 8 and len 5, this copies 2 bytes and returns 2; the next
            // call returns -1.
            len = remaining; // trim to remaining buffer
        }
        System.arraycopy(this.data, this.pos, b, off, len);
        this.pos += len;
        return len;
    }

    @Override
    public int read() {
        if (this.data == null) {
            return -1;
        }
        if (this.pos == this.data.length) {
            return -1; // end of stream
        }
        // Masking with 0xff returns 0 to 255, so a byte of value -1 is not mistaken for end of
        // stream.
        return this.data[this.pos++] & 0xff;
    }

    @Override
    public long remaining() {
        if (this.data == null) {
            return 0;
        }
        return this.data.length - this.pos;
    }

    @Override
    public long length() {
        if (this.data == null) {
            return 0;
        }
        return this.data.length;
    }
}
